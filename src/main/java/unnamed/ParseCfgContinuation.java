/*
 * Holds the suspended state of ComposeWidgetView.parseCfg between resumptions: the fields keep its
 * local values, and each resumption re-enters parseCfg with this object.
 */
package unnamed;

import com.welrovan.cmnwidgetsdk.ComposeWidgetView;
import com.welrovan.cmnwidgetsdk.bean.ClockFreeStyleBean;

import java.io.File;

public final class ParseCfgContinuation extends BaseContinuation {
    public final ComposeWidgetView view;
    public Object lastResult;
    public int label;
    public ClockFreeStyleBean cfgBean;
    public File cacheFile;
    public Object partialResult;
    public int pageIndex;
    public int itemIndex;
    public int itemCount;

    public ParseCfgContinuation(ComposeWidgetView composeWidgetView, Continuation2 continuation2) {
        super(continuation2);
        this.view = composeWidgetView;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.lastResult = obj;
        // Setting the sign bit marks label, so parseCfg can tell it is being resumed with this
        // continuation rather than entered fresh.
        this.label |= Integer.MIN_VALUE;
        return this.view.parseCfg(this);
    }
}
