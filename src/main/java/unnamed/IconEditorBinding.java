/*
 * View binding for the icon editor layout, which has no binding variables or expressions. The
 * static table maps each view id to a slot in the array returned by mapBindings. The constructor
 * casts those slots and stores them in the public view fields. The binding is marked dirty and a
 * rebind is requested; since there is nothing to bind, executeBindings only clears the dirty flag
 * that hasPendingBindings reports.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import newer.galaxya.launcher.R;

public final class IconEditorBinding extends ViewDataBinding {
  /**
   * Values are slot indices into the bindings array. Slot 0 is left for the root view, so the ids
   * take slots 1 through 16.
   */
  public static final SparseIntArray sViewsWithIds;
  
  public final ImageView addButton;
  
  public final TextView applyButton;
  
  public final TextView changeIconButton;
  
  public final ViewPager viewPager;
  
  public final LinearLayout contentPanel;
  
  public final ImageView previewImage;
  
  public final TextView scaleText;
  
  public final ImageView minusButton;
  
  public final TextView okButton;
  
  public final LinearLayout optionsLayout;
  
  public final TextView previewButton;
  
  public final FrameLayout previewContainer;
  
  public final TextView resetButton;
  
  public final TextView saveButton;
  
  public final TabLayout tabLayout;
  
  public long mDirtyFlags;
  
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.custom_icon, 2);
    sViewsWithIds.put(R.id.reset, 3);
    sViewsWithIds.put(R.id.ok, 4);
    sViewsWithIds.put(R.id.options, 5);
    sViewsWithIds.put(R.id.preview, 6);
    sViewsWithIds.put(R.id.change_icon, 7);
    sViewsWithIds.put(R.id.save, 8);
    sViewsWithIds.put(R.id.apply, 9);
    sViewsWithIds.put(R.id.preview_container, 10);
    sViewsWithIds.put(R.id.icon, 11);
    sViewsWithIds.put(R.id.minus, 12);
    sViewsWithIds.put(R.id.icon_text_size, 13);
    sViewsWithIds.put(R.id.add, 14);
    sViewsWithIds.put(R.id.tab_layout, 15);
    sViewsWithIds.put(R.id.container, 16);
  }
  
  public IconEditorBinding(View root) {
    super(null, root, 0);
    // The size 17 covers the root slot 0 plus the 16 mapped ids, and each index below matches the
    // table. For example, R.id.add maps to 14, which becomes addButton, and R.id.container maps to
    // 16, which becomes viewPager.
    Object[] bindings = mapBindings(null, root, 17, null, sViewsWithIds);
    ImageView imageView1 = (ImageView)bindings[14];
    TextView textView7 = (TextView)bindings[9];
    TextView textView6 = (TextView)bindings[7];
    ViewPager viewPager1 = (ViewPager)bindings[16];
    LinearLayout linearLayout = (LinearLayout)bindings[2];
    ImageView imageView2 = (ImageView)bindings[11];
    TextView textView5 = (TextView)bindings[13];
    // Slot 0 holds the root ConstraintLayout. It is kept in no field and is only used to clear its
    // tag below.
    ConstraintLayout constraintLayout = (ConstraintLayout)bindings[0];
    ImageView imageView3 = (ImageView)bindings[12];
    TextView textView4 = (TextView)bindings[4];
    LinearLayout linearLayout1 = (LinearLayout)bindings[5];
    TextView textView3 = (TextView)bindings[6];
    FrameLayout frameLayout = (FrameLayout)bindings[10];
    TextView textView2 = (TextView)bindings[3];
    TextView textView1 = (TextView)bindings[8];
    TabLayout tabLayout1 = (TabLayout)bindings[15];
    Toolbar toolbar = (Toolbar)bindings[1];
    this.addButton = imageView1;
    this.applyButton = textView7;
    this.changeIconButton = textView6;
    this.viewPager = viewPager1;
    this.contentPanel = linearLayout;
    this.previewImage = imageView2;
    this.scaleText = textView5;
    this.minusButton = imageView3;
    this.okButton = textView4;
    this.optionsLayout = linearLayout1;
    this.previewButton = textView3;
    this.previewContainer = frameLayout;
    this.resetButton = textView2;
    this.saveButton = textView1;
    this.tabLayout = tabLayout1;
    // This all-bits value is overwritten under the lock a few lines down before any rebind is
    // requested.
    this.mDirtyFlags = -1L;
    constraintLayout.setTag((Object)null);
    // Tags the root with this binding after the root's own tag has been cleared.
    setRootTag(root);
    synchronized (this) {
      // Set under the same lock that executeBindings and hasPendingBindings use, so those calls
      // see a consistent flag.
      this.mDirtyFlags = 1L;
    }
    // Schedules executeBindings, which clears the pending state again.
    requestRebind();
  }
  
  @Override
  public final void executeBindings() {
    synchronized (this) {
      // With no variables to apply, executing the bindings just marks everything clean.
      this.mDirtyFlags = 0L;
      return;
    } 
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }

  @Override
  public final void invalidateAll() {
    // Marks the binding dirty again, so hasPendingBindings returns true until the requested rebind
    // runs.
    synchronized (this) {
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are bound, so no change ever triggers a rebind.
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Returning false tells the caller that no variable id is accepted.
    return false;
  }
}
