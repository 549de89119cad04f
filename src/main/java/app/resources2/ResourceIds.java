/*
 * Integer ids for animator and motion-spec resources as public static final fields; four are blank
 * finals assigned in the static block at class initialization.
 */
package app.resources2;

/**
 * Animator resource ids.
 */
public final class ResourceIds {

  public static final int design_appbar_state_list_animator = 0x7f020000;
  /**
   * Blank final: not a compile-time constant, so other classes read it at run time rather than
   * inlining its value.
   */
  public static final int design_fab_hide_motion_spec;
  public static final int design_fab_show_motion_spec;
  public static final int mtrl_btn_state_list_anim = 0x7f020005;
  public static final int mtrl_btn_unelevated_state_list_anim = 0x7f020006;
  public static final int mtrl_card_state_list_anim = 0x7f020007;
  public static final int mtrl_chip_state_list_anim = 0x7f020008;
  public static final int mtrl_extended_fab_change_size_motion_spec = 0x7f020009;
  public static final int mtrl_extended_fab_hide_motion_spec = 0x7f02000a;
  public static final int mtrl_extended_fab_show_motion_spec = 0x7f02000b;
  public static final int mtrl_extended_fab_state_list_animator = 0x7f02000c;
  public static final int mtrl_fab_hide_motion_spec = 0x7f02000d;
  public static final int mtrl_fab_show_motion_spec = 0x7f02000e;
  public static final int mtrl_fab_transformation_sheet_collapse_spec;
  public static final int mtrl_fab_transformation_sheet_expand_spec;

  static {
    // Each blank final must be assigned exactly once here, or the class will not compile.
    design_fab_hide_motion_spec = 0x7f020001;
    design_fab_show_motion_spec = 0x7f020002;
    mtrl_fab_transformation_sheet_collapse_spec = 0x7f02000f;
    mtrl_fab_transformation_sheet_expand_spec = 0x7f020010;
  }
}
