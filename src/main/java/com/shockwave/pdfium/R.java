package com.shockwave.pdfium;

public final class R {
  private R() {}

  public static final class attr {
    public static final int font = 2130969077;
    public static final int fontProviderAuthority = 2130969079;
    public static final int fontProviderCerts = 2130969080;
    public static final int fontProviderFetchStrategy = 2130969081;
    public static final int fontProviderFetchTimeout = 2130969082;
    public static final int fontProviderPackage = 2130969083;
    public static final int fontProviderQuery = 2130969084;
    public static final int fontStyle = 2130969086;
    public static final int fontWeight = 2130969088;
    private attr() {}
  }

  public static final class bool {
    public static final int abc_action_bar_embed_tabs = 2131034112;
    private bool() {}
  }

  public static final class color {
    public static final int notification_action_color_filter = 2131099927;
    public static final int notification_icon_bg_color = 2131099928;
    public static final int notification_material_background_media_default_color = 2131099929;
    public static final int primary_text_default_material_dark = 2131099938;
    public static final int ripple_material_light = 2131099987;
    public static final int secondary_text_default_material_dark = 2131099990;
    public static final int secondary_text_default_material_light = 2131099991;
    private color() {}
  }

  public static final class dimen {
    public static final int compat_button_inset_horizontal_material = 2131165273;
    public static final int compat_button_inset_vertical_material = 2131165274;
    public static final int compat_button_padding_horizontal_material = 2131165275;
    public static final int compat_button_padding_vertical_material = 2131165276;
    public static final int compat_control_corner_material = 2131165277;
    public static final int notification_action_icon_size = 2131165523;
    public static final int notification_action_text_size = 2131165524;
    public static final int notification_big_circle_margin = 2131165525;
    public static final int notification_content_margin_start = 2131165526;
    public static final int notification_large_icon_height = 2131165527;
    public static final int notification_large_icon_width = 2131165528;
    public static final int notification_main_column_padding_top = 2131165529;
    public static final int notification_media_narrow_margin = 2131165530;
    public static final int notification_right_icon_size = 2131165531;
    public static final int notification_right_side_padding_top = 2131165532;
    public static final int notification_small_icon_background_padding = 2131165533;
    public static final int notification_small_icon_size_as_large = 2131165534;
    public static final int notification_subtext_size = 2131165535;
    public static final int notification_top_pad = 2131165536;
    public static final int notification_top_pad_large_text = 2131165537;
    private dimen() {}
  }

  public static final class drawable {
    public static final int notification_action_background = 2131232010;
    public static final int notification_bg = 2131232011;
    public static final int notification_bg_low = 2131232012;
    public static final int notification_bg_low_normal = 2131232013;
    public static final int notification_bg_low_pressed = 2131232014;
    public static final int notification_bg_normal = 2131232015;
    public static final int notification_bg_normal_pressed = 2131232016;
    public static final int notification_icon_background = 2131232017;
    public static final int notification_template_icon_bg = 2131232018;
    public static final int notification_template_icon_low_bg = 2131232019;
    public static final int notification_tile_bg = 2131232020;
    public static final int notify_panel_notification_icon_bg = 2131232021;
    private drawable() {}
  }

  public static final class id {
    public static final int action0 = 2131296326;
    public static final int action_container = 2131296337;
    public static final int action_divider = 2131296339;
    public static final int action_image = 2131296341;
    public static final int action_text = 2131296353;
    public static final int actions = 2131296358;
    public static final int async = 2131296379;
    public static final int blocking = 2131296419;
    public static final int cancel_action = 2131296459;
    public static final int chronometer = 2131296493;
    public static final int end_padder = 2131296603;
    public static final int forever = 2131296647;
    public static final int icon = 2131296687;
    public static final int icon_group = 2131296688;
    public static final int info = 2131296725;
    public static final int italic = 2131296728;
    public static final int line1 = 2131296764;
    public static final int line3 = 2131296765;
    public static final int media_actions = 2131296819;
    public static final int normal = 2131296872;
    public static final int notification_background = 2131296874;
    public static final int notification_main_column = 2131296875;
    public static final int notification_main_column_container = 2131296876;
    public static final int right_icon = 2131297033;
    public static final int right_side = 2131297034;
    public static final int status_bar_latest_event_content = 2131297149;
    public static final int text = 2131297184;
    public static final int text2 = 2131297185;
    public static final int time = 2131297207;
    public static final int title = 2131297208;
    private id() {}
  }

  public static final class integer {
    public static final int cancel_button_image_alpha = 2131361796;
    public static final int status_bar_notification_info_maxnum = 2131361816;
    private integer() {}
  }

  public static final class layout {
    public static final int notification_action = 2131493028;
    public static final int notification_action_tombstone = 2131493029;
    public static final int notification_media_action = 2131493030;
    public static final int notification_media_cancel_action = 2131493031;
    public static final int notification_template_big_media = 2131493032;
    public static final int notification_template_big_media_custom = 2131493033;
    public static final int notification_template_big_media_narrow = 2131493034;
    public static final int notification_template_big_media_narrow_custom = 2131493035;
    public static final int notification_template_custom_big = 2131493036;
    public static final int notification_template_icon_group = 2131493037;
    public static final int notification_template_lines_media = 2131493038;
    public static final int notification_template_media = 2131493039;
    public static final int notification_template_media_custom = 2131493040;
    public static final int notification_template_part_chronometer = 2131493041;
    public static final int notification_template_part_time = 2131493042;
    private layout() {}
  }

  public static final class string {
    public static final int status_bar_notification_info_overflow = 2131821021;
    private string() {}
  }

  public static final class style {
    public static final int TextAppearance_Compat_Notification = 2131886482;
    public static final int TextAppearance_Compat_Notification_Info = 2131886483;
    public static final int TextAppearance_Compat_Notification_Info_Media = 2131886484;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131886485;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 2131886486;
    public static final int TextAppearance_Compat_Notification_Media = 2131886487;
    public static final int TextAppearance_Compat_Notification_Time = 2131886488;
    public static final int TextAppearance_Compat_Notification_Time_Media = 2131886489;
    public static final int TextAppearance_Compat_Notification_Title = 2131886490;
    public static final int TextAppearance_Compat_Notification_Title_Media = 2131886491;
    public static final int Widget_Compat_NotificationActionContainer = 2131886741;
    public static final int Widget_Compat_NotificationActionText = 2131886742;
    private style() {}
  }

  public static final class styleable {
    private styleable() {}

    public static final int FontFamilyFont_android_font = 0;
    public static final int FontFamilyFont_android_fontWeight = 1;
    public static final int FontFamilyFont_android_fontStyle = 2;
    public static final int FontFamilyFont_android_ttcIndex = 3;
    public static final int FontFamilyFont_android_fontVariationSettings = 4;
    public static final int FontFamilyFont_font = 5;
    public static final int FontFamilyFont_fontStyle = 6;
    public static final int FontFamilyFont_fontVariationSettings = 7;
    public static final int FontFamilyFont_fontWeight = 8;
    public static final int FontFamilyFont_ttcIndex = 9;
    public static final int[] FontFamilyFont = {
      16844082, 16844083, 16844095, 16844143, 16844144,
      2130969077, 2130969086, 2130969087, 2130969088, 2130969826
    };
    public static final int[] FontFamily = {
      2130969079, 2130969080, 2130969081, 2130969082,
      2130969083, 2130969084, 2130969085
    };
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderCerts = 1;
    public static final int FontFamily_fontProviderFetchStrategy = 2;
    public static final int FontFamily_fontProviderFetchTimeout = 3;
    public static final int FontFamily_fontProviderPackage = 4;
    public static final int FontFamily_fontProviderQuery = 5;
    public static final int FontFamily_fontProviderSystemFontFamily = 6;
  }
}
