/*
 * Defines how a lock-screen gift provider is used: init first, then getData to fetch the gift
 * record, getGift to create a view, and loadGift to fill that view. getInstance builds the
 * provider by reflection from the class name in clazz and keeps it behind a SoftReference. Once
 * the collector clears it, the next call builds and initializes a new one with that call's
 * arguments. parseJson and fromJsonArray turn a response whose "data" field holds a JSON array
 * into BoxTwoBean objects.
 */
package api.lockscreen;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 用于锁屏SDK对接工具盒
 */
public abstract class ToolboxGiftAPI_locks {

    /**
     * 实现类的类名，通过反射创建
     */
    public static String clazz = "api.lockscreen.ToolboxGift_locks";

    public interface Callback {
        /**
         * res carries the whole raw response text along with the matched record.
         */
        void success(BoxTwoBean data, String res);
    }

    private static SoftReference<ToolboxGiftAPI_locks> instanceRef;

    /**
     * When a live cached instance exists, the context, pkg and code passed in are ignored and the
     * cached one is returned.
     */
    public static synchronized ToolboxGiftAPI_locks getInstance(Context context, String pkg, String code) {
        if (clazz != null) {
            if (instanceRef == null || instanceRef.get() == null) {
                ToolboxGiftAPI_locks giftAPI_locks = null;
                try {
                    // The named class needs an accessible no-argument constructor. Any failure is
                    // printed and leaves the instance null.
                    giftAPI_locks = (ToolboxGiftAPI_locks) Class.forName(clazz).newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (giftAPI_locks != null)
                    giftAPI_locks.init(context, pkg, code);
                // A null result is wrapped too, so get() returns null and the next call tries to
                // build it again.
                instanceRef = new SoftReference<>(giftAPI_locks);
                return giftAPI_locks;
            }
            return instanceRef.get();
        }
        return null;
    }

    /**
     * The clazz parameter here shadows the static class-name field. The input must be a JSON
     * array, or parsing throws.
     */
    public static <T> List<T> fromJsonArray(String json, Class<T> clazz) throws Exception {
        List<T> lst = new ArrayList<T>();
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        for (final JsonElement elem : array) {
            lst.add(new Gson().fromJson(elem, clazz));
        }
        return lst;
    }

    /**
     * Returns null for empty input or a missing or empty "data" value. Otherwise the value of
     * "data" is read as text and parsed again as an array.
     */
    public static List<BoxTwoBean> parseJson(String arsenal_data) throws Exception {
        if (!TextUtils.isEmpty(arsenal_data)) {
            JSONObject object = new JSONObject(arsenal_data);
            String data = null;
            if (object.has("data") && !TextUtils.isEmpty(data = object.getString("data"))) {
                return fromJsonArray(data, BoxTwoBean.class);
            }
        }
        return null;
    }

    /**
     * 第一步初始化
     *
     * @param context 上下文
     * @param pkg     调用方应用包名。
     * @param code    调用方的配置标识。
     */
    public abstract void init(Context context, String pkg, String code);

    /**
     * 第二步，调用此方法获取礼物View。获取后使用loadGift方法加载礼物。
     *
     * @param data 数据
     * @return 礼物View。
     */
    public abstract View getGift(Object data);

    /**
     * 加载礼物。
     *
     * @param view View
     * @param data 礼物数据
     */
    public abstract void loadGift(View view, Object data);

    /**
     * 获取数据，通过回调返回
     */
    public abstract void getData(Callback callback);

}
