package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

/**
 * Exposes five named views of the more-games screen as final fields, filled once by the subclass
 * constructor, and passes 0 observable fields to ViewDataBinding.
 */
public abstract class MoreGamesBindingBase extends ViewDataBinding {
  public static final int DEFAULT_VALUE;
  public final AdView adBanner;
  public final RecyclerView gamesList;
  public final ConstraintLayout rootLayout;
  public final TextView playText;
  public final TextView purchaseText;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * The parameter order differs from the field order, so the subclass must pass its slots in this
   * parameter order.
   */
  public MoreGamesBindingBase(Object _bindingComponent,
      View _root, TextView playText, TextView purchaseText,
      ConstraintLayout rootLayout,
      RecyclerView gamesList, AdView adBanner) {
    super(_bindingComponent, _root, 0);
    this.adBanner = adBanner;
    this.gamesList = gamesList;
    this.rootLayout = rootLayout;
    this.playText = playText;
    this.purchaseText = purchaseText;
  }
}
