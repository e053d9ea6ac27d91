/*
 * Binds the more-games screen layout. mapBindings fills a 15-slot array from the root using
 * VIEW_ID_MAP, and the private constructor passes five slots to MoreGamesBindingBase as named
 * fields, tags the root with this binding and requests a rebind. As there are no variables or
 * observed fields, dirtyFlags alone tracks pending work: set by the constructor and invalidateAll,
 * cleared by executeBindings, read by hasPendingBindings, all under the instance lock.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

public final class MoreGamesBinding extends MoreGamesBindingBase {
  /**
   * Maps view ids to slot indices 1 to 14; slot 0 is not listed here but is read by the
   * constructor.
   */
  public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
  static {
    VIEW_ID_MAP.put(info.obralio.contra.R.id.activity_more_games_header_tv, 1);
    VIEW_ID_MAP.put(info.obralio.contra.R.id.activity_more_games_cont_play_tv, 2);
    VIEW_ID_MAP.put(info.obralio.contra.R.id.activity_more_games_rateus_tv, 3);
    VIEW_ID_MAP.put(info.obralio.contra.R.id.activity_more_games_settings_iv, 4);
    VIEW_ID_MAP.put(info.obralio.contra.R.id.activity_more_games_share_iv, 5);
    VIEW_ID_MAP.put(info.obralio.contra.R.id.adView, 6);
    VIEW_ID_MAP.put(info.obralio.contra.R.id.activity_more_games_rv, 7);
    VIEW_ID_MAP.put(info.obralio.contra.R.id.activity_more_games_purchase_tv, 8);
    VIEW_ID_MAP.put(info.obralio.contra.R.id.activity_more_games_rate_us, 9);
    VIEW_ID_MAP.put(info.obralio.contra.R.id.rateus_title, 10);
    VIEW_ID_MAP.put(info.obralio.contra.R.id.rating_images, 11);
    VIEW_ID_MAP.put(info.obralio.contra.R.id.rateus_content_tv, 12);
    VIEW_ID_MAP.put(info.obralio.contra.R.id.later_btn, 13);
    VIEW_ID_MAP.put(info.obralio.contra.R.id.rate_now_btn, 14);
  }
  // dirty flag
  public  long dirtyFlags = -1l ;
  public MoreGamesBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root));
  }
  /**
   * Slots go to the base class by position: 2 to playText, 8 to purchaseText, 9
   * (activity_more_games_rate_us) to rootLayout, 7 to gamesList, 6 to adBanner.
   */
  private MoreGamesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
      , (TextView) bindings[2]
      , (TextView) bindings[8]
      , (ConstraintLayout) bindings[9]
      , (RecyclerView) bindings[7]
      , (AdView) bindings[6]
      );
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(info.obralio.contra.R.id.dataBinding, this);
    // Marks work pending under the lock shared with hasPendingBindings() and executeBindings().
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }
  private static Object[] mapBindings(DataBindingComponent bindingComponent, View root) {
    // 15 slots are the highest index, 14, plus one; null means no included layouts.
    Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 15, null, VIEW_ID_MAP);
    // Type checks for the views that get no field of their own.
    TextView headerText = (TextView) bindings[1];
    TextView rateUsText = (TextView) bindings[3];
    ImageView settingsIcon = (ImageView) bindings[4];
    ImageView shareIcon = (ImageView) bindings[5];
    TextView laterButton = (TextView) bindings[13];
    TextView rateNowButton = (TextView) bindings[14];
    TextView rateUsContent = (TextView) bindings[12];
    TextView rateUsTitle = (TextView) bindings[10];
    LinearLayout ratingImages = (LinearLayout) bindings[11];
    return bindings;
  }
  @Override
  public  boolean hasPendingBindings() {
    synchronized(this) {
      // A nonzero value, including the -1 from the field initializer, means a pass is pending.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  protected  void executeBindings() {
    // Nothing is bound to the views, so the pass only clears the flags.
    synchronized(this) {
      dirtyFlags = 0x0l;
    }
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    // Requested after the lock is released.
    requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables exist, so every id is rejected.
    return false;
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero observed fields this is never a reason to rebind.
    return false;
  }
}
