/*
 * Holds the state for one suspended call of ClockLayerBinder.bindLayer, with fields for the layer
 * bean, views, file, drawable and dialog in use. When resumed, invokeSuspend stores the incoming
 * result and re-enters bindLayer, passing itself as the last argument and null for the eight
 * others.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welrovan.cmnwidgetsdk.bean.ClockFreeStyleLayerBean;
import com.welrovan.cmnwidgetsdk.bean.ViewInfo;

import java.io.File;
import java.util.List;

public final class ClockWidgetContinuation extends BaseContinuation {
    public List items;
    public ClockFreeStyleLayerBean layerBean;
    public View view;
    public File file;
    public Drawable drawable;
    public String label;
    public ViewInfo viewInfo;
    public Object pendingResult;
    public int state;
    public FileState host;
    public ResultDialogHolder resultDialog;
    public ViewGroup container;
    public ImageView imageView;
    public final ClockLayerBinder parentContext;

    public ClockWidgetContinuation( final ClockLayerBinder parentContext,  final BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.parentContext = parentContext;
    }

    @Override
    public final Object invokeSuspend( final Object pendingResult) {
        this.pendingResult = pendingResult;
        // Sets the top bit of state before re-entry and leaves the lower bits as they were; the
        // value bindLayer returns is returned unchanged.
        this.state |= Integer.MIN_VALUE;
        return parentContext.bindLayer(null, null, null, null, null, null, null, null, this);
    }
}
