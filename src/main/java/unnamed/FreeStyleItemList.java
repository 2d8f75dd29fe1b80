/*
 * ListAdapterBase for FreeStyleItemBean items that adds no behaviour of its own.
 */
package unnamed;

import com.midelor.freestyle.bean.FreeStyleItemBean;

class FreeStyleItemList extends ListAdapterBase<FreeStyleItemBean> {
    public FreeStyleItemList() {
    }
}
