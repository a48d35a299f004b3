/*
 * Abstract helper, set up with a context, that loads url images into views and lets each call
 * choose memory and file caching.
 */
package api.beautyC.importGDT;

import android.content.Context;
import android.view.View;

public abstract class GDTAQueryAPI_beauC {
    public abstract void init(Context context);

    public abstract void loadImage(View iv, String url, boolean memoryCache, boolean fileCache);

    public abstract void clicked(View view, View.OnClickListener onClickListener);

    public abstract void clearAQuery();
}
