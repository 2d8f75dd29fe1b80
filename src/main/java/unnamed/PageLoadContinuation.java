/*
 * Continuation for PageManager.loadPages: its fields keep that method's locals between
 * suspensions, and invokeSuspend stores the resumed value and re-enters loadPages with null
 * arguments and this object.
 */
package unnamed;

import com.welrovan.cmnwidgetsdk.view.LetterCircleView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public final class PageLoadContinuation extends Continuation3 {
    public Object result;
    public int label;
    public final PageManager owner;
    public File cacheFile;
    public WidgetHost loader;
    public LetterCircleView letterView;
    public ArrayList entries;
    public Iterator pageIterator;
    public int index;
    public int count;
    public int state;

    public PageLoadContinuation(PageManager pageManager, Continuation3 completion) {
        super(completion);
        this.owner = pageManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its lower bits, e.g. label 2 becomes
        // Integer.MIN_VALUE | 2, which marks the next loadPages call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadPages(null, null, null, this);
    }
}
