package ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import info.obralio.contra.modules.galdanix.PushableImageView;

/**
 * Holds the game screen's one named view and passes 0 observable fields to ViewDataBinding.
 */
public abstract class GameBindingBase extends ViewDataBinding {
  public static final int DEFAULT_VALUE;
  public final PushableImageView gameImage;

  static {
    DEFAULT_VALUE = 0;
  }

  public GameBindingBase(Object _bindingComponent, View _root, PushableImageView gameImage) {
    super(_bindingComponent, _root, 0);
    // Receives whatever view the subclass maps to slot 2.
    this.gameImage = gameImage;
  }
}
