/*
 * Binds the game screen layout. mapBindings fills a 39-slot array from the root view using
 * VIEW_ID_MAP, and the private constructor hands slot 2 to GameBindingBase, tags the root with
 * this binding and requests a rebind. The binding has no variables and no observed fields, so its
 * only state is dirtyFlags: the constructor and invalidateAll set it, executeBindings clears it,
 * hasPendingBindings reads it, each under the instance lock.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.suzukiplan.emulator.nes.core.NESView;

import info.obralio.contra.modules.galdanix.PushableImageView;
import info.obralio.contra.modules.galdanix.PushableTextView;

import io.github.controlwear.virtual.joystick.android.JoystickView;

public final class GameBinding extends GameBindingBase {
  /**
   * Keys are layout view ids and values are slot indices in the bindings array; indices 1 to 38
   * are used, so each index must stay below the slot count passed in mapBindings.
   */
  public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
  static {
    VIEW_ID_MAP.put(info.obralio.contra.R.id.move_controls, 1);
    VIEW_ID_MAP.put(info.obralio.contra.R.id.move_top, 2);
    VIEW_ID_MAP.put(info.obralio.contra.R.id.move_bottom, 3);
    VIEW_ID_MAP.put(info.obralio.contra.R.id.move_left, 4);
    VIEW_ID_MAP.put(info.obralio.contra.R.id.move_right, 5);
    VIEW_ID_MAP.put(info.obralio.contra.R.id.nes_view, 6);
    VIEW_ID_MAP.put(info.obralio.contra.R.id.joystickView, 7);
    VIEW_ID_MAP.put(info.obralio.contra.R.id.select_btns, 8);
    VIEW_ID_MAP.put(info.obralio.contra.R.id.btn_select, 9);
    VIEW_ID_MAP.put(info.obralio.contra.R.id.btn_start, 10);
    VIEW_ID_MAP.put(info.obralio.contra.R.id.control_a, 11);
    VIEW_ID_MAP.put(info.obralio.contra.R.id.control_b, 12);
    VIEW_ID_MAP.put(info.obralio.contra.R.id.save_game_btns, 13);
    VIEW_ID_MAP.put(info.obralio.contra.R.id.btn_save, 14);
    VIEW_ID_MAP.put(info.obralio.contra.R.id.btn_load, 15);
    VIEW_ID_MAP.put(info.obralio.contra.R.id.reset, 16);
    VIEW_ID_MAP.put(info.obralio.contra.R.id.capture_video, 17);
    VIEW_ID_MAP.put(info.obralio.contra.R.id.capture_audio, 18);
    VIEW_ID_MAP.put(info.obralio.contra.R.id.x1, 19);
    VIEW_ID_MAP.put(info.obralio.contra.R.id.x2, 20);
    VIEW_ID_MAP.put(info.obralio.contra.R.id.x3, 21);
    VIEW_ID_MAP.put(info.obralio.contra.R.id.x4, 22);
    VIEW_ID_MAP.put(info.obralio.contra.R.id.x5, 23);
    VIEW_ID_MAP.put(info.obralio.contra.R.id.x6, 24);
    VIEW_ID_MAP.put(info.obralio.contra.R.id.x7, 25);
    VIEW_ID_MAP.put(info.obralio.contra.R.id.x8, 26);
    VIEW_ID_MAP.put(info.obralio.contra.R.id.save_state, 27);
    VIEW_ID_MAP.put(info.obralio.contra.R.id.load_state, 28);
    VIEW_ID_MAP.put(info.obralio.contra.R.id.up, 29);
    VIEW_ID_MAP.put(info.obralio.contra.R.id.down, 30);
    VIEW_ID_MAP.put(info.obralio.contra.R.id.left, 31);
    VIEW_ID_MAP.put(info.obralio.contra.R.id.right, 32);
    VIEW_ID_MAP.put(info.obralio.contra.R.id.a, 33);
    VIEW_ID_MAP.put(info.obralio.contra.R.id.b, 34);
    VIEW_ID_MAP.put(info.obralio.contra.R.id.select, 35);
    VIEW_ID_MAP.put(info.obralio.contra.R.id.start, 36);
    VIEW_ID_MAP.put(info.obralio.contra.R.id.activity_main_adView, 37);
    VIEW_ID_MAP.put(info.obralio.contra.R.id.activity_main_adView2, 38);
  }
  // dirty flag
  public  long dirtyFlags = -1l ;
  /**
   * Java requires the super call to come first, so the views are mapped by the static helper
   * inside this(...) before the private constructor runs.
   */
  public GameBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root));
  }
  /**
   * Slot 2 (move_top) is cast to PushableImageView and becomes gameImage in the base class; a
   * different view type there fails with ClassCastException at construction.
   */
  private GameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
      , (PushableImageView) bindings[2]
      );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Tagging the root with R.id.dataBinding lets the binding be found again from its root view.
    root.setTag(info.obralio.contra.R.id.dataBinding, this);
    // Set under the same lock that hasPendingBindings() and executeBindings() use, so hasPendingBindings()
    // reports pending work from the start.
    synchronized(this) {
      // Replaces the field initializer's -1; any nonzero value counts as pending.
      dirtyFlags = 0x1L;
    }
    // Called after the lock is released; it schedules executeBindings for later instead of running
    // it here.
    requestRebind();
  }
  /**
   * The null argument means the layout has no included layouts. An id absent from the layout
   * leaves its slot null, which the casts below let through, while a view of the wrong type throws
   * ClassCastException.
   */
  private static Object[] mapBindings(DataBindingComponent bindingComponent, View root) {
    // 39 slots are the highest index, 38, plus one.
    Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 39, null, VIEW_ID_MAP);
    // Slot 0 is not in VIEW_ID_MAP, yet the constructor reads it as a ConstraintLayout.
    // Type checks for the views that get no field of their own.
    PushableTextView aButton = (PushableTextView) bindings[33];
    AdView adView = (AdView) bindings[37];
    AdView adView2 = (AdView) bindings[38];
    PushableTextView bButton = (PushableTextView) bindings[34];
    PushableTextView btnLoad = (PushableTextView) bindings[15];
    PushableTextView btnSave = (PushableTextView) bindings[14];
    PushableTextView btnSelect = (PushableTextView) bindings[9];
    PushableTextView btnStart = (PushableTextView) bindings[10];
    PushableTextView captureAudio = (PushableTextView) bindings[18];
    PushableTextView captureVideo = (PushableTextView) bindings[17];
    PushableImageView controlA = (PushableImageView) bindings[11];
    PushableImageView controlB = (PushableImageView) bindings[12];
    PushableTextView downButton = (PushableTextView) bindings[30];
    JoystickView joystickView = (JoystickView) bindings[7];
    PushableTextView leftButton = (PushableTextView) bindings[31];
    PushableTextView loadState = (PushableTextView) bindings[28];
    PushableImageView moveBottom = (PushableImageView) bindings[3];
    ConstraintLayout moveControls = (ConstraintLayout) bindings[1];
    PushableImageView moveLeft = (PushableImageView) bindings[4];
    PushableImageView moveRight = (PushableImageView) bindings[5];
    NESView nesView = (NESView) bindings[6];
    PushableTextView reset = (PushableTextView) bindings[16];
    PushableTextView rightButton = (PushableTextView) bindings[32];
    LinearLayout saveGameBtns = (LinearLayout) bindings[13];
    PushableTextView saveState = (PushableTextView) bindings[27];
    PushableTextView selectButton = (PushableTextView) bindings[35];
    LinearLayout selectBtns = (LinearLayout) bindings[8];
    PushableTextView startButton = (PushableTextView) bindings[36];
    PushableTextView upButton = (PushableTextView) bindings[29];
    PushableTextView x1 = (PushableTextView) bindings[19];
    PushableTextView x2 = (PushableTextView) bindings[20];
    PushableTextView x3 = (PushableTextView) bindings[21];
    PushableTextView x4 = (PushableTextView) bindings[22];
    PushableTextView x5 = (PushableTextView) bindings[23];
    PushableTextView x6 = (PushableTextView) bindings[24];
    PushableTextView x7 = (PushableTextView) bindings[25];
    PushableTextView x8 = (PushableTextView) bindings[26];
    return bindings;
  }
  @Override
  public  boolean hasPendingBindings() {
    // Reads under the same lock as the writers, so a flag set by invalidateAll on another thread
    // is seen.
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Reached only after executeBindings has cleared the flags and nothing has set them since.
    return false;
  }
  @Override
  protected  void executeBindings() {
    // There are no variables to push into the views, so a binding pass only clears the flags.
    synchronized(this) {
      dirtyFlags = 0x0l;
    }
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Same flag value the constructor sets, marking a full pass as pending.
      dirtyFlags = 0x1L;
    }
    // Runs outside the lock, matching the order used in the constructor.
    requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // This layout declares no variables, so every id is reported as not handled.
    return false;
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed (the base class passes 0 to ViewDataBinding), so no change can mark
    // the binding dirty again.
    return false;
  }
}
