package com.branoro.connect;
import androidx.annotation.AttrRes;

/**
 * Holds the attribute resource identifiers in the nested attr class, which map
 * attribute names to their ids.
 */
public final class R2 {

  /**
   * Every field here is a static final int set from a literal, so javac treats it as a constant
   * expression and copies the number into each class that reads it. Changing a value has no effect
   * on callers that are already compiled until they are rebuilt as well. Because they are constant
   * expressions, these fields can also be used as switch case labels and as annotation arguments,
   * which ordinary runtime fields cannot. No two fields share a value. If two did, a switch
   * listing both would fail to compile with a duplicate case label.
   */
  public static final class attr {
    /**
     * The ids rise by one with each field in the order written, starting at 432. Inserting a field
     * mid-list without taking one of the unused numbers means renumbering every field after it,
     * and every caller of those fields must then be recompiled. The AttrRes annotation lets
     * Android lint flag an int of another resource type passed where an attribute id is expected.
     * It does not change the stored value at runtime.
     */
    @AttrRes public static final int circularProgressIndicatorStyle = 432;
    /**
     * Snake-case names such as this one sit beside camelCase ones in the same class. Each name is
     * part of the public surface of attr, so renaming any field breaks every source file that
     * refers to it by that name, even though the value stays the same.
     */
    @AttrRes public static final int civ_border_color = 433;
    @AttrRes public static final int civ_border_overlay = 434;
    @AttrRes public static final int civ_border_width = 435;
    @AttrRes public static final int civ_fill_color = 436;
    @AttrRes public static final int clickAction = 437;
    @AttrRes public static final int clickToClose = 438;
    @AttrRes public static final int clockFaceBackgroundColor = 439;
    @AttrRes public static final int clockHandColor = 440;
    @AttrRes public static final int clockIcon = 441;
    @AttrRes public static final int clockNumberTextColor = 442;
    @AttrRes public static final int closeIcon = 443;
    @AttrRes public static final int closeIconEnabled = 444;
    @AttrRes public static final int closeIconEndPadding = 445;
    @AttrRes public static final int closeIconSize = 446;
    @AttrRes public static final int closeIconStartPadding = 447;
    @AttrRes public static final int closeIconTint = 448;
    @AttrRes public static final int closeIconVisible = 449;
    @AttrRes public static final int closeItemLayout = 450;
    @AttrRes public static final int collapseContentDescription = 451;
    @AttrRes public static final int collapseIcon = 452;
    @AttrRes public static final int collapsedSize = 453;
    @AttrRes public static final int collapsedTitleGravity = 454;
    @AttrRes public static final int collapsedTitleTextAppearance = 455;
    @AttrRes public static final int collapsingToolbarLayoutStyle = 456;
    @AttrRes public static final int color = 457;
    @AttrRes public static final int colorAccent = 458;
    @AttrRes public static final int colorBackgroundFloating = 459;

    @AttrRes public static final int colorButtonNormal = 460;
    @AttrRes public static final int colorControlActivated = 461;
    @AttrRes public static final int colorControlHighlight = 462;
    @AttrRes public static final int colorControlNormal = 463;
    @AttrRes public static final int colorError = 464;
    @AttrRes public static final int colorOnBackground = 465;
    @AttrRes public static final int colorOnError = 466;
    @AttrRes public static final int colorOnPrimary = 467;
    @AttrRes public static final int colorOnPrimarySurface = 468;
    @AttrRes public static final int colorOnSecondary = 469;
    @AttrRes public static final int colorOnSurface = 470;
    @AttrRes public static final int colorPrimary = 471;
    @AttrRes public static final int colorPrimaryDark = 472;
    @AttrRes public static final int colorPrimarySurface = 473;
    @AttrRes public static final int colorPrimaryVariant = 474;
    @AttrRes public static final int colorSecondary = 475;
    @AttrRes public static final int colorSecondaryVariant = 476;
    @AttrRes public static final int colorSurface = 477;
    @AttrRes public static final int colorSwitchThumbNormal = 478;
    @AttrRes public static final int columnCount = 479;
    @AttrRes public static final int columnOrderPreserved = 480;
    @AttrRes public static final int commitIcon = 481;
    @AttrRes public static final int constraintSet = 482;
    @AttrRes public static final int constraintSetEnd = 483;
    @AttrRes public static final int constraintSetStart = 484;
    @AttrRes public static final int constraint_referenced_ids = 485;
    @AttrRes public static final int constraints = 486;
    @AttrRes public static final int content = 487;

    @AttrRes public static final int contentDescription = 488;
    @AttrRes public static final int contentInsetEnd = 489;
    @AttrRes public static final int contentInsetEndWithActions = 490;
    @AttrRes public static final int contentInsetLeft = 491;
    @AttrRes public static final int contentInsetRight = 492;
    @AttrRes public static final int contentInsetStart = 493;
    @AttrRes public static final int contentInsetStartWithNavigation = 494;
    @AttrRes public static final int contentPadding = 495;
    @AttrRes public static final int contentPaddingBottom = 496;
    @AttrRes public static final int contentPaddingEnd = 497;
    @AttrRes public static final int contentPaddingLeft = 498;
    @AttrRes public static final int contentPaddingRight = 499;
    @AttrRes public static final int contentPaddingStart = 500;
    @AttrRes public static final int contentPaddingTop = 501;
    @AttrRes public static final int contentScrim = 502;
    @AttrRes public static final int contrast = 503;

    @AttrRes public static final int controlBackground = 504;
    @AttrRes public static final int coordinatorLayoutStyle = 505;
    /**
     * cornerFamily and the four per-corner fields that follow are five separate ids with no link
     * between them here. Any fallback from a per-corner value to the shared one has to happen
     * where the ids are read, because these fields carry only numbers.
     */
    @AttrRes public static final int cornerFamily = 506;
    @AttrRes public static final int cornerFamilyBottomLeft = 507;
    @AttrRes public static final int cornerFamilyBottomRight = 508;
    @AttrRes public static final int cornerFamilyTopLeft = 509;
    @AttrRes public static final int cornerFamilyTopRight = 510;
    @AttrRes public static final int cornerRadius = 511;
    @AttrRes public static final int cornerSize = 512;

    /**
     * cornerSize and its four per-corner fields are likewise five unrelated ids. Reordering or
     * renumbering one of them leaves the others untouched.
     */
    @AttrRes public static final int cornerSizeBottomLeft = 513;
    @AttrRes public static final int cornerSizeBottomRight = 514;
    @AttrRes public static final int cornerSizeTopLeft = 515;
    @AttrRes public static final int cornerSizeTopRight = 516;
    @AttrRes public static final int correctLineColor = 517;
    @AttrRes public static final int correctStateColor = 518;
    @AttrRes public static final int count = 519;
    @AttrRes public static final int counterEnabled = 520;
    @AttrRes public static final int counterMaxLength = 521;
    @AttrRes public static final int counterOverflowTextAppearance = 522;
    @AttrRes public static final int counterOverflowTextColor = 523;
    @AttrRes public static final int counterTextAppearance = 524;

    @AttrRes public static final int counterTextColor = 525;
    @AttrRes public static final int crossfade = 526;
    @AttrRes public static final int currentState = 527;
    @AttrRes public static final int curveFit = 528;
    @AttrRes public static final int customBoolean = 529;
    @AttrRes public static final int customColorDrawableValue = 530;

    @AttrRes public static final int customColorValue = 531;
    @AttrRes public static final int customDimension = 532;
    @AttrRes public static final int customFloatValue = 533;
    @AttrRes public static final int customIntegerValue = 534;
    @AttrRes public static final int customNavigationLayout = 535;
    @AttrRes public static final int customPixelDimension = 536;
    @AttrRes public static final int customStringValue = 537;
    @AttrRes public static final int dayInvalidStyle = 538;
    @AttrRes public static final int daySelectedStyle = 539;
    @AttrRes public static final int dayStyle = 540;
    @AttrRes public static final int dayTodayStyle = 541;
    @AttrRes public static final int defaultDuration = 542;
    @AttrRes public static final int defaultQueryHint = 543;
    @AttrRes public static final int defaultState = 544;
    @AttrRes public static final int delay_time = 545;
    @AttrRes public static final int deltaPolarAngle = 546;
    @AttrRes public static final int deltaPolarRadius = 547;
    @AttrRes public static final int deriveConstraintsFrom = 548;

    @AttrRes public static final int dialogButtonBarDividerColor = 549;
    @AttrRes public static final int dialogCornerRadius = 550;
    @AttrRes public static final int dialogMaterialBackground = 551;
    @AttrRes public static final int dialogPreferredPadding = 552;
    @AttrRes public static final int dialogTheme = 553;
    @AttrRes public static final int direction = 554;
    @AttrRes public static final int displayOptions = 555;
    @AttrRes public static final int divider = 556;
    @AttrRes public static final int dividerDrawable = 557;
    @AttrRes public static final int dividerDrawableHorizontal = 558;
    @AttrRes public static final int dividerDrawableVertical = 559;
    @AttrRes public static final int dividerHorizontal = 560;
    @AttrRes public static final int dividerPadding = 561;
    @AttrRes public static final int dividerThickness = 562;
    @AttrRes public static final int dividerVertical = 563;

    @AttrRes public static final int dividerWidthHorizontal = 564;
    @AttrRes public static final int dotAnimationDuration = 565;
    @AttrRes public static final int dotCount = 566;
    @AttrRes public static final int dotNormalSize = 567;
    @AttrRes public static final int dotSelectedSize = 568;
    @AttrRes public static final int dragDirection = 569;
    @AttrRes public static final int dragScale = 570;
    @AttrRes public static final int dragThreshold = 571;
    @AttrRes public static final int drag_edge = 572;
    @AttrRes public static final int drawPath = 573;
    @AttrRes public static final int drawableBottom = 574;
    @AttrRes public static final int drawableBottomCompat = 575;

    @AttrRes public static final int drawableBoundsSize = 576;
    @AttrRes public static final int drawableEndCompat = 577;
    @AttrRes public static final int drawableLeft = 578;
    @AttrRes public static final int drawableLeftCompat = 579;
    @AttrRes public static final int drawableRight = 580;
    @AttrRes public static final int drawableRightCompat = 581;
    @AttrRes public static final int drawableSize = 582;

    @AttrRes public static final int drawableStartCompat = 583;

    @AttrRes public static final int drawableTint = 584;
    @AttrRes public static final int drawableTintMode = 585;
    @AttrRes public static final int drawableTop = 586;
    @AttrRes public static final int drawableTopCompat = 587;
    @AttrRes public static final int drawerArrowStyle = 588;
    @AttrRes public static final int dropDownListViewStyle = 589;

    @AttrRes public static final int dropdownListPreferredItemHeight = 590;
    @AttrRes public static final int duration = 591;
    @AttrRes public static final int dy_centerAnchor = 592;
    @AttrRes public static final int editTextBackground = 593;

    @AttrRes public static final int editTextColor = 594;
    @AttrRes public static final int editTextStyle = 595;
    @AttrRes public static final int elevation = 596;

    @AttrRes public static final int elevationOverlayColor = 597;
    @AttrRes public static final int elevationOverlayEnabled = 598;
    @AttrRes public static final int emojiconAlignment = 599;
    @AttrRes public static final int emojiconSize = 600;
    @AttrRes public static final int emojiconTextLength = 601;
    @AttrRes public static final int emojiconTextStart = 602;
    @AttrRes public static final int emojiconUseSystemDefault = 603;
    @AttrRes public static final int endIconCheckable = 604;

    @AttrRes public static final int endIconContentDescription = 605;

    @AttrRes public static final int endIconDrawable = 606;

    @AttrRes public static final int endIconMode = 607;
    @AttrRes public static final int endIconTint = 608;
    @AttrRes public static final int endIconTintMode = 609;
    @AttrRes public static final int enforceMaterialTheme = 610;
    @AttrRes public static final int enforceTextAppearance = 611;
    @AttrRes public static final int ensureMinTouchTargetSize = 612;
    @AttrRes public static final int equal_target_refresh_offset_to_refresh_view_height = 613;
    @AttrRes public static final int errorContentDescription = 614;
    @AttrRes public static final int errorEnabled = 615;
    @AttrRes public static final int errorIconDrawable = 616;
    @AttrRes public static final int errorIconTint = 617;
    @AttrRes public static final int errorIconTintMode = 618;
    @AttrRes public static final int errorTextAppearance = 619;
    @AttrRes public static final int errorTextColor = 620;

    @AttrRes public static final int expandActivityOverflowButtonDrawable = 621;
    @AttrRes public static final int expanded = 622;
    @AttrRes public static final int expandedHintEnabled = 623;
    @AttrRes public static final int expandedTitleGravity = 624;
    @AttrRes public static final int expandedTitleMargin = 625;
    @AttrRes public static final int expandedTitleMarginBottom = 626;
    @AttrRes public static final int expandedTitleMarginEnd = 627;
    @AttrRes public static final int expandedTitleMarginStart = 628;
    @AttrRes public static final int expandedTitleMarginTop = 629;
    @AttrRes public static final int expandedTitleTextAppearance = 630;
    @AttrRes public static final int extendMotionSpec = 631;
    @AttrRes public static final int extendedFloatingActionButtonStyle = 632;
    @AttrRes public static final int fabAlignmentMode = 633;
    @AttrRes public static final int fabAnimationMode = 634;
    @AttrRes public static final int fabCradleMargin = 635;

    @AttrRes public static final int fabCradleRoundedCornerRadius = 636;
    @AttrRes public static final int fabCradleVerticalOffset = 637;
    @AttrRes public static final int fabCustomSize = 638;
    @AttrRes public static final int fabSize = 639;
    @AttrRes public static final int facing = 640;
    @AttrRes public static final int failureImage = 641;
    @AttrRes public static final int failureImageInitScaleType = 642;
    @AttrRes public static final int fastScrollEnabled = 643;
    @AttrRes public static final int fastScrollHorizontalThumbDrawable = 644;
    @AttrRes public static final int fastScrollHorizontalTrackDrawable = 645;
    @AttrRes public static final int fastScrollVerticalThumbDrawable = 646;
    @AttrRes public static final int fastScrollVerticalTrackDrawable = 647;
    @AttrRes public static final int fastScrollerAutoHideDelayInMillis = 648;
    @AttrRes public static final int fastScrollerAutoHideEnabled = 649;
    @AttrRes public static final int fastScrollerBubbleEnabled = 650;
    @AttrRes public static final int fastScrollerBubblePosition = 651;
    @AttrRes public static final int fastScrollerHandleAlwaysVisible = 652;
    @AttrRes public static final int fastScrollerHandleOpacity = 653;
    @AttrRes public static final int fastScrollerIgnoreTouchesOutsideHandle = 654;
    @AttrRes public static final int fgColor = 655;
    @AttrRes public static final int fgColorEnd = 656;
    @AttrRes public static final int fgColorStart = 657;
    @AttrRes public static final int firstBaselineToTopHeight = 658;
    @AttrRes public static final int flash = 659;
    @AttrRes public static final int flexDirection = 660;
    @AttrRes public static final int flexWrap = 661;

    @AttrRes public static final int floatingActionButtonStyle = 662;
    @AttrRes public static final int flow_firstHorizontalBias = 663;
    @AttrRes public static final int flow_firstHorizontalStyle = 664;

    @AttrRes public static final int flow_firstVerticalBias = 665;
    @AttrRes public static final int flow_firstVerticalStyle = 666;
    @AttrRes public static final int flow_horizontalAlign = 667;
    @AttrRes public static final int flow_horizontalBias = 668;
    @AttrRes public static final int flow_horizontalGap = 669;
    @AttrRes public static final int flow_horizontalStyle = 670;
    @AttrRes public static final int flow_lastHorizontalBias = 671;
    @AttrRes public static final int flow_lastHorizontalStyle = 672;
    @AttrRes public static final int flow_lastVerticalBias = 673;
    @AttrRes public static final int flow_lastVerticalStyle = 674;
    @AttrRes public static final int flow_maxElementsWrap = 675;
    @AttrRes public static final int flow_padding = 676;

    @AttrRes public static final int flow_verticalAlign = 677;
    @AttrRes public static final int flow_verticalBias = 678;
    @AttrRes public static final int flow_verticalGap = 679;
    @AttrRes public static final int flow_verticalStyle = 680;
    @AttrRes public static final int flow_wrapMode = 681;
    @AttrRes public static final int font = 682;
    @AttrRes public static final int fontFamily = 683;
    @AttrRes public static final int fontProviderAuthority = 684;
    @AttrRes public static final int fontProviderCerts = 685;
    @AttrRes public static final int fontProviderFetchStrategy = 686;
    @AttrRes public static final int fontProviderFetchTimeout = 687;
    @AttrRes public static final int fontProviderPackage = 688;
    @AttrRes public static final int fontProviderQuery = 689;

    @AttrRes public static final int fontProviderSystemFontFamily = 690;
    @AttrRes public static final int fontStyle = 691;
    @AttrRes public static final int fontVariationSettings = 692;
    @AttrRes public static final int fontWeight = 693;
    @AttrRes public static final int foregroundInsidePadding = 694;
    @AttrRes public static final int framePosition = 695;
    @AttrRes public static final int gapBetweenBars = 696;
    @AttrRes public static final int gestureInsetBottomIgnored = 697;
    @AttrRes public static final int goIcon = 698;
    @AttrRes public static final int gridColor = 699;
    @AttrRes public static final int haloColor = 700;
    @AttrRes public static final int haloRadius = 701;
    @AttrRes public static final int hasStickyHeaders = 702;
    @AttrRes public static final int headerLayout = 703;
    @AttrRes public static final int height = 704;
    @AttrRes public static final int helperText = 705;
    @AttrRes public static final int helperTextEnabled = 706;

    @AttrRes public static final int helperTextTextAppearance = 707;
    @AttrRes public static final int helperTextTextColor = 708;
    @AttrRes public static final int hideAnimationBehavior = 709;
    @AttrRes public static final int hideMotionSpec = 710;
    @AttrRes public static final int hideOnContentScroll = 711;
    @AttrRes public static final int hideOnScroll = 712;
    @AttrRes public static final int hintAnimationEnabled = 713;
    @AttrRes public static final int hintEnabled = 714;
    @AttrRes public static final int hintTextAppearance = 715;
    @AttrRes public static final int hintTextColor = 716;
    @AttrRes public static final int homeAsUpIndicator = 717;
    @AttrRes public static final int homeLayout = 718;
    @AttrRes public static final int home_tab_color = 719;
    @AttrRes public static final int horizontalOffset = 720;
    @AttrRes public static final int hoveredFocusedTranslationZ = 721;
    @AttrRes public static final int icon = 722;
    @AttrRes public static final int iconEndPadding = 723;
    @AttrRes public static final int iconGravity = 724;
    @AttrRes public static final int iconPadding = 725;
    @AttrRes public static final int iconSize = 726;
    @AttrRes public static final int iconStartPadding = 727;
    @AttrRes public static final int iconTint = 728;
    @AttrRes public static final int iconTintMode = 729;
    @AttrRes public static final int iconifiedByDefault = 730;
    @AttrRes public static final int ignore_recommend_height = 731;
    @AttrRes public static final int image_error = 732;
    @AttrRes public static final int image_failed = 733;
    @AttrRes public static final int image_placeholder = 734;
    @AttrRes public static final int imageButtonStyle = 735;
    @AttrRes public static final int imageViewScaleType = 736;
    @AttrRes public static final int image_color = 737;
    @AttrRes public static final int image_gallery_select_shade = 738;
    @AttrRes public static final int image_gallery_span_count = 739;
    @AttrRes public static final int image_scale_type = 740;
    @AttrRes public static final int image_stroke_color = 741;
    @AttrRes public static final int inAnim = 742;
    @AttrRes public static final int indeterminateAnimationType = 743;
    @AttrRes public static final int indeterminateProgressStyle = 744;
    @AttrRes public static final int indicatorColor = 745;
    @AttrRes public static final int indicatorDirectionCircular = 746;
    @AttrRes public static final int indicatorDirectionLinear = 747;
    @AttrRes public static final int indicatorInset = 748;
    @AttrRes public static final int indicatorSize = 749;
    @AttrRes public static final int indicator_drawable_selected = 750;
    @AttrRes public static final int indicator_drawable_unselected = 751;
    @AttrRes public static final int indicator_height = 752;
    @AttrRes public static final int indicator_margin = 753;
    @AttrRes public static final int indicator_width = 754;
    @AttrRes public static final int initScaleType = 755;
    @AttrRes public static final int initialActivityCount = 756;
    @AttrRes public static final int inner_corner_color = 757;
    @AttrRes public static final int inner_corner_length = 758;
    @AttrRes public static final int inner_corner_width = 759;
    @AttrRes public static final int inner_cycle_color = 760;
    @AttrRes public static final int inner_height = 761;
    @AttrRes public static final int inner_laser_line_color = 762;
    @AttrRes public static final int inner_laser_line_height = 763;
    @AttrRes public static final int inner_margin_top = 764;
    @AttrRes public static final int inner_width = 765;
    @AttrRes public static final int insetForeground = 766;
    @AttrRes public static final int interactiveAnimation = 767;
    @AttrRes public static final int isDrawingListUnderStickyHeader = 768;
    @AttrRes public static final int isLightTheme = 769;
    @AttrRes public static final int isMaterialTheme = 770;
    @AttrRes public static final int is_auto_play = 771;
    /**
     * The values jump from 771 to 775 here, so 772, 773 and 774 belong to no constant in this
     * class. Any code that walks the range, or sizes a table as last id minus first id plus one,
     * must allow for that hole. A new constant given one of those three numbers would still keep
     * every value unique.
     */
    @AttrRes public static final int itemBackground = 775;
    @AttrRes public static final int itemFillColor = 776;
    @AttrRes public static final int itemHorizontalPadding = 777;
    @AttrRes public static final int itemHorizontalTranslationEnabled = 778;
    @AttrRes public static final int itemIconPadding = 779;
    @AttrRes public static final int itemIconSize = 780;
    @AttrRes public static final int itemIconTint = 781;
    @AttrRes public static final int itemMaxLines = 782;
    @AttrRes public static final int itemPadding = 783;

    @AttrRes public static final int itemRippleColor = 784;

    @AttrRes public static final int itemShapeAppearance = 785;
    @AttrRes public static final int itemShapeAppearanceOverlay = 786;
    @AttrRes public static final int itemShapeFillColor = 787;
    @AttrRes public static final int itemShapeInsetBottom = 788;
    @AttrRes public static final int itemShapeInsetEnd = 789;
    @AttrRes public static final int itemShapeInsetStart = 790;
    @AttrRes public static final int itemShapeInsetTop = 791;
    @AttrRes public static final int itemSpacing = 792;

    @AttrRes public static final int itemStrokeColor = 793;

    @AttrRes public static final int itemStrokeWidth = 794;

    @AttrRes public static final int itemTextAppearance = 795;

    /**
     * This is the highest value in the class. The 365 numbers from 432 to 796, less the three
     * unused ones, give 362 constants in all.
     */
    @AttrRes public static final int itemTextAppearanceActive = 796;

  }

}
