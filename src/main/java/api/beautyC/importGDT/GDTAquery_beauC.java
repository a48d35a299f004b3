package api.beautyC.importGDT;

import android.content.Context;
import android.view.View;

import com.zenvivel.app.AppContext;

import com.androidquery.AQuery;

/**
 * Uses one static AQuery, shared by every instance of this class.
 */
public class GDTAquery_beauC extends GDTAQueryAPI_beauC {
    private static AQuery mAQuery;

    @Override
    public void init(Context context) {
        mAQuery = new AQuery(context);
    }

    @Override
    public void loadImage(View iv, String url, boolean memoryCache, boolean fileCache) {
        // Falls back to AppContext.get() when init was never called or clearAQuery has run.
        // If that context is also null, the next line throws NullPointerException.
        if (mAQuery == null && AppContext.get()!=null)
            mAQuery = new AQuery(AppContext.get());
        mAQuery.id(iv).image(url, memoryCache, fileCache);
    }

    @Override
    public void clicked(View view, final View.OnClickListener onClickListener) {
        if (mAQuery == null && AppContext.get()!=null)
            mAQuery = new AQuery(AppContext.get());
        mAQuery.id(view).clicked(onClickListener);
    }
    @Override
    public void clearAQuery() {
        // Because mAQuery is static, clearing it here affects all callers.
        if (mAQuery != null) {
            mAQuery.clear();
            mAQuery = null;
        }
    }

}
