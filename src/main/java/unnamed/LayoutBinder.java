/*
 * Static helpers that inflate or locate layout views and get their generated data-binding objects
 * from one shared DataBinderMapperImpl. When views are attached to a parent, inflate and
 * bindActivity both go through getBinderForChildren, so the binder is built from exactly the
 * children the layout added.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutBinder {

    public static final DataBinderMapperImpl binderMapper;

    public static ViewDataBinding getBinder(View root, int layoutId) {
        return binderMapper.getDataBinder(null, root, layoutId);
    }

    public static ViewDataBinding getBinderForChildren(
            ViewGroup parent, int startIndex, int layoutId) {
        final int childCount = parent.getChildCount();
        // The children from startIndex on are the ones the layout added. For example, a parent
        // with 2 children before attaching and 5 after gives 3, which are passed as an array,
        // while exactly 1 is bound as a single root view.
        final int numChildrenToConsider = childCount - startIndex;
        if (numChildrenToConsider == 1) {
            View child = parent.getChildAt(childCount - 1);
            return binderMapper.getDataBinder(null, child, layoutId);
        }
        View[] children = new View[numChildrenToConsider];
        for (int i = 0; i < numChildrenToConsider; i++) {
            children[i] = parent.getChildAt(i + startIndex);
        }
        return binderMapper.getDataBinder(null, children, layoutId);
    }

    public static ViewDataBinding inflate(
            LayoutInflater inflater,
            int layoutId,
            ViewGroup parent,
            boolean useChildren) {
        // The child count has to be read before inflate attaches anything, because it marks where
        // the new children begin.
        boolean useCustomChildLogic = (parent != null) && useChildren;
        int startChildren = 0;
        if (useCustomChildLogic) {
            startChildren = parent.getChildCount();
        }
        View root = inflater.inflate(layoutId, parent, useChildren);
        if (useCustomChildLogic) {
            return getBinderForChildren(parent, startChildren, layoutId);
        } else {
            return binderMapper.getDataBinder(null, root, layoutId);
        }
    }

    public static ViewDataBinding bindActivity(AppCompatActivity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup root =
                activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Index 0 is used because setContentView replaces everything in the content container, so
        // all of its children come from this layout.
        return getBinderForChildren(root, 0, layoutId);
    }

    static {
        // The merged mapper registers the app's generated mapper and its dependencies.
        binderMapper = new DataBinderMapperImpl();
    }
}
