/*
 * Callback contract for font list loading, with separate calls for cached data, a later fresh
 * update and a failure.
 */
package unnamed;

import java.util.ArrayList;

public interface CacheLoadListener {
    // 缓存加载成功回调
    void onCacheLoad(ArrayList fonts, ArrayList importantFonts);

    // 新数据更新成功回调
    void onLoadNewUpdate(ArrayList fonts, ArrayList importantFonts);

    // 数据加载失败回调
    void onLoadFail();
}
