package com.branoro.connect;

import androidx.annotation.AnimRes;
import androidx.annotation.ArrayRes;
import androidx.annotation.AttrRes;
import androidx.annotation.BoolRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.annotation.StyleableRes;

/**
 * Resource ids as compile-time constants, for annotations that need constants (ButterKnife's
 * @BindView and the like). The values are not aapt's ids: the committed view bindings read R.
 */
public final class R2 {
    public static final class styleable {
    /**
     * Every constant here is a static final int initialised with a literal, so Java inlines the
     * value into any class that reads it at compile time. Changing a number here has no effect on
     * code compiled against the old value until that code is recompiled too. Numbering is
     * consecutive within each name prefix and restarts only where a new prefix begins.
     */
        /**
         * This starts the Constraint group, which runs from 15498 to 15581 with no gaps, 84
         * constants in all. An entry's offset inside the group is its value minus 15498, so
         * Constraint_android_id sits at offset 1. The annotation lets lint flag these ints when
         * they are passed where a different resource type is expected.
         */
        @StyleableRes

        public static final int Constraint_android_orientation = 15498;
        @StyleableRes

        public static final int Constraint_android_id = 15499;
        @StyleableRes

        public static final int Constraint_android_visibility = 15500;
        @StyleableRes

        public static final int Constraint_android_layout_width = 15501;
        @StyleableRes

        public static final int Constraint_android_layout_height = 15502;
        @StyleableRes

        public static final int Constraint_android_layout_marginLeft = 15503;
        @StyleableRes

        public static final int Constraint_android_layout_marginTop = 15504;
        @StyleableRes

        public static final int Constraint_android_layout_marginRight = 15505;
        @StyleableRes

        public static final int Constraint_android_layout_marginBottom = 15506;
        @StyleableRes

        public static final int Constraint_android_maxWidth = 15507;
        @StyleableRes

        public static final int Constraint_android_maxHeight = 15508;
        @StyleableRes

        public static final int Constraint_android_minWidth = 15509;
        @StyleableRes

        public static final int Constraint_android_minHeight = 15510;
        @StyleableRes

        public static final int Constraint_android_alpha = 15511;
        /**
         * Within the Constraint group, the android_ attributes come first, up to android_elevation
         * at 15524, and the remaining names follow in alphabetical order. The two transform pivot
         * entries are the only pivot entries in this group. ConstraintSet also carries
         * android_pivotX and android_pivotY, so its matching entries sit two places further from
         * their group start.
         */
        @StyleableRes

        public static final int Constraint_android_transformPivotX = 15512;
        @StyleableRes

        public static final int Constraint_android_transformPivotY = 15513;
        @StyleableRes

        public static final int Constraint_android_translationX = 15514;
        @StyleableRes

        public static final int Constraint_android_translationY = 15515;
        @StyleableRes

        public static final int Constraint_android_scaleX = 15516;
        @StyleableRes

        public static final int Constraint_android_scaleY = 15517;
        @StyleableRes

        public static final int Constraint_android_rotation = 15518;
        @StyleableRes

        public static final int Constraint_android_rotationX = 15519;
        @StyleableRes

        public static final int Constraint_android_rotationY = 15520;
        @StyleableRes

        public static final int Constraint_android_layout_marginStart = 15521;
        @StyleableRes

        public static final int Constraint_android_layout_marginEnd = 15522;
        @StyleableRes

        public static final int Constraint_android_translationZ = 15523;
        @StyleableRes

        public static final int Constraint_android_elevation = 15524;
        /**
         * This is the first non-android entry in the Constraint group. From here on the names run
         * alphabetically and the values keep climbing by one per line. Inserting a name here by
         * hand would need every later value in the group moved up by one to keep the numbering
         * consecutive.
         */
        @StyleableRes

        public static final int Constraint_animate_relativeTo = 15525;
        @StyleableRes

        public static final int Constraint_barrierAllowsGoneWidgets = 15526;
        @StyleableRes

        public static final int Constraint_barrierDirection = 15527;
        @StyleableRes

        public static final int Constraint_barrierMargin = 15528;
        @StyleableRes

        public static final int Constraint_chainUseRtl = 15529;
        @StyleableRes

        public static final int Constraint_constraint_referenced_ids = 15530;
        @StyleableRes

        public static final int Constraint_drawPath = 15531;
        @StyleableRes

        public static final int Constraint_flow_firstHorizontalBias = 15532;
        @StyleableRes

        public static final int Constraint_flow_firstHorizontalStyle = 15533;
        @StyleableRes

        public static final int Constraint_flow_firstVerticalBias = 15534;
        @StyleableRes

        public static final int Constraint_flow_firstVerticalStyle = 15535;
        @StyleableRes

        public static final int Constraint_flow_horizontalAlign = 15536;
        @StyleableRes

        public static final int Constraint_flow_horizontalBias = 15537;
        @StyleableRes

        public static final int Constraint_flow_horizontalGap = 15538;
        @StyleableRes

        public static final int Constraint_flow_horizontalStyle = 15539;
        @StyleableRes

        public static final int Constraint_flow_lastHorizontalBias = 15540;
        @StyleableRes

        public static final int Constraint_flow_lastHorizontalStyle = 15541;
        @StyleableRes

        public static final int Constraint_flow_lastVerticalBias = 15542;
        @StyleableRes

        public static final int Constraint_flow_lastVerticalStyle = 15543;
        @StyleableRes

        public static final int Constraint_flow_maxElementsWrap = 15544;
        @StyleableRes

        public static final int Constraint_flow_verticalAlign = 15545;
        @StyleableRes

        public static final int Constraint_flow_verticalBias = 15546;
        @StyleableRes

        public static final int Constraint_flow_verticalGap = 15547;
        @StyleableRes

        public static final int Constraint_flow_verticalStyle = 15548;
        @StyleableRes

        public static final int Constraint_flow_wrapMode = 15549;
        @StyleableRes

        public static final int Constraint_layout_constrainedHeight = 15550;
        @StyleableRes

        public static final int Constraint_layout_constrainedWidth = 15551;
        @StyleableRes

        public static final int Constraint_layout_constraintBaseline_creator = 15552;
        @StyleableRes

        public static final int Constraint_layout_constraintBaseline_toBaselineOf = 15553;
        @StyleableRes

        public static final int Constraint_layout_constraintBottom_creator = 15554;
        @StyleableRes

        public static final int Constraint_layout_constraintBottom_toBottomOf = 15555;
        @StyleableRes

        public static final int Constraint_layout_constraintBottom_toTopOf = 15556;
        @StyleableRes

        public static final int Constraint_layout_constraintCircle = 15557;
        @StyleableRes

        public static final int Constraint_layout_constraintCircleAngle = 15558;
        @StyleableRes

        public static final int Constraint_layout_constraintCircleRadius = 15559;
        @StyleableRes

        public static final int Constraint_layout_constraintDimensionRatio = 15560;
        @StyleableRes

        public static final int Constraint_layout_constraintEnd_toEndOf = 15561;
        @StyleableRes

        public static final int Constraint_layout_constraintEnd_toStartOf = 15562;
        @StyleableRes

        public static final int Constraint_layout_constraintGuide_begin = 15563;
        @StyleableRes

        public static final int Constraint_layout_constraintGuide_end = 15564;
        @StyleableRes

        public static final int Constraint_layout_constraintGuide_percent = 15565;
        @StyleableRes

        public static final int Constraint_layout_constraintHeight_default = 15566;
        @StyleableRes

        public static final int Constraint_layout_constraintHeight_max = 15567;
        @StyleableRes

        public static final int Constraint_layout_constraintHeight_min = 15568;
        @StyleableRes

        public static final int Constraint_layout_constraintHeight_percent = 15569;
        @StyleableRes

        public static final int Constraint_layout_constraintHorizontal_bias = 15570;
        @StyleableRes

        public static final int Constraint_layout_constraintHorizontal_chainStyle = 15571;
        @StyleableRes

        public static final int Constraint_layout_constraintHorizontal_weight = 15572;
        @StyleableRes

        public static final int Constraint_layout_constraintLeft_creator = 15573;
        @StyleableRes

        public static final int Constraint_layout_constraintLeft_toLeftOf = 15574;
        @StyleableRes

        public static final int Constraint_layout_constraintLeft_toRightOf = 15575;
        @StyleableRes

        public static final int Constraint_layout_constraintRight_creator = 15576;
        @StyleableRes

        public static final int Constraint_layout_constraintRight_toLeftOf = 15577;
        @StyleableRes

        public static final int Constraint_layout_constraintRight_toRightOf = 15578;
        @StyleableRes

        public static final int Constraint_layout_constraintStart_toEndOf = 15579;
        @StyleableRes

        public static final int Constraint_layout_constraintStart_toStartOf = 15580;
        /**
         * This is the last Constraint entry, at 15581. The next group does not continue from it;
         * it starts at 15650. Because of that jump, an offset taken from one group's first value
         * cannot be used to find an entry in another group.
         */
        @StyleableRes

        public static final int Constraint_layout_constraintTag = 15581;
        /**
         * This starts the ConstraintLayout_Layout group at 15650. Its first entry is the Bottom
         * creator attribute, not an android_ attribute, so the same attribute name lands at a
         * different offset here than in Constraint or ConstraintSet. For example,
         * layout_constraintBottom_toBottomOf is at offset 57 in Constraint (15555 - 15498) but at
         * offset 1 here (15651 - 15650).
         */
        @StyleableRes

        public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = 15650;
        @StyleableRes

        public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 15651;
        @StyleableRes

        public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 15652;
        @StyleableRes

        public static final int ConstraintLayout_Layout_layout_constraintCircle = 15653;
        @StyleableRes

        public static final int ConstraintLayout_Layout_layout_constraintCircleAngle = 15654;
        @StyleableRes

        public static final int ConstraintLayout_Layout_layout_constraintCircleRadius = 15655;
        @StyleableRes

        public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio = 15656;
        @StyleableRes

        public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 15657;
        @StyleableRes

        public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 15658;
        @StyleableRes

        public static final int ConstraintLayout_Layout_layout_constraintGuide_begin = 15659;
        @StyleableRes

        public static final int ConstraintLayout_Layout_layout_constraintGuide_end = 15660;
        @StyleableRes

        public static final int ConstraintLayout_Layout_layout_constraintGuide_percent = 15661;
        @StyleableRes

        public static final int ConstraintLayout_Layout_layout_constraintHeight_default = 15662;
        @StyleableRes

        public static final int ConstraintLayout_Layout_layout_constraintHeight_max = 15663;
        @StyleableRes

        public static final int ConstraintLayout_Layout_layout_constraintHeight_min = 15664;
        @StyleableRes

        public static final int ConstraintLayout_Layout_layout_constraintHeight_percent = 15665;
        @StyleableRes

        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_bias = 15666;
        @StyleableRes

        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle = 15667;
        @StyleableRes

        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_weight = 15668;
        @StyleableRes

        public static final int ConstraintLayout_Layout_layout_constraintLeft_creator = 15669;
        @StyleableRes

        public static final int ConstraintLayout_Layout_layout_constraintLeft_toLeftOf = 15670;
        @StyleableRes

        public static final int ConstraintLayout_Layout_layout_constraintLeft_toRightOf = 15671;
        @StyleableRes

        public static final int ConstraintLayout_Layout_layout_constraintRight_creator = 15672;
        @StyleableRes

        public static final int ConstraintLayout_Layout_layout_constraintRight_toLeftOf = 15673;
        @StyleableRes

        public static final int ConstraintLayout_Layout_layout_constraintRight_toRightOf = 15674;
        @StyleableRes

        public static final int ConstraintLayout_Layout_layout_constraintStart_toEndOf = 15675;
        @StyleableRes

        public static final int ConstraintLayout_Layout_layout_constraintStart_toStartOf = 15676;
        @StyleableRes

        public static final int ConstraintLayout_Layout_layout_constraintTag = 15677;
        @StyleableRes

        public static final int ConstraintLayout_Layout_layout_constraintTop_creator = 15678;
        @StyleableRes

        public static final int ConstraintLayout_Layout_layout_constraintTop_toBottomOf = 15679;
        @StyleableRes

        public static final int ConstraintLayout_Layout_layout_constraintTop_toTopOf = 15680;
        @StyleableRes

        public static final int ConstraintLayout_Layout_layout_constraintVertical_bias = 15681;
        @StyleableRes

        public static final int ConstraintLayout_Layout_layout_constraintVertical_chainStyle = 15682;
        @StyleableRes

        public static final int ConstraintLayout_Layout_layout_constraintVertical_weight = 15683;
        @StyleableRes

        public static final int ConstraintLayout_Layout_layout_constraintWidth_default = 15684;
        @StyleableRes

        public static final int ConstraintLayout_Layout_layout_constraintWidth_max = 15685;
        @StyleableRes

        public static final int ConstraintLayout_Layout_layout_constraintWidth_min = 15686;
        @StyleableRes

        public static final int ConstraintLayout_Layout_layout_constraintWidth_percent = 15687;
        /**
         * The editor_absolute entries are declared for both ConstraintLayout_Layout and
         * ConstraintSet, but not for Constraint. Both groups put them straight after the Width_
         * attributes, at 15688–15689 here and 15796–15797 in ConstraintSet.
         */
        @StyleableRes

        public static final int ConstraintLayout_Layout_layout_editor_absoluteX = 15688;
        @StyleableRes

        public static final int ConstraintLayout_Layout_layout_editor_absoluteY = 15689;
        /**
         * The six goneMargin entries run in alphabetical order, Bottom, End, Left, Right, Start,
         * Top, so they do not follow the left, top, right, bottom order used by the android_
         * margin entries.
         */
        @StyleableRes

        public static final int ConstraintLayout_Layout_layout_goneMarginBottom = 15690;
        @StyleableRes

        public static final int ConstraintLayout_Layout_layout_goneMarginEnd = 15691;
        @StyleableRes

        public static final int ConstraintLayout_Layout_layout_goneMarginLeft = 15692;
        @StyleableRes

        public static final int ConstraintLayout_Layout_layout_goneMarginRight = 15693;
        @StyleableRes

        public static final int ConstraintLayout_Layout_layout_goneMarginStart = 15694;
        @StyleableRes

        public static final int ConstraintLayout_Layout_layout_goneMarginTop = 15695;
        /**
         * This is the last entry carrying the ConstraintLayout_Layout prefix, at 15696. The two
         * placeholder entries that follow use the shorter ConstraintLayout_placeholder prefix.
         * Their numbering still carries on directly, at 15697 and 15698, with no gap.
         */
        @StyleableRes

        public static final int ConstraintLayout_Layout_layout_optimizationLevel = 15696;
        /**
         * These two entries share the ConstraintLayout name stem but are not layout attributes of
         * the Layout group. They should not be looked up by an offset from 15650, even though
         * their values happen to follow on.
         */
        @StyleableRes

        public static final int ConstraintLayout_placeholder_content = 15697;
        @StyleableRes

        public static final int ConstraintLayout_placeholder_placeholder_emptyVisibility = 15698;
        /**
         * This starts the ConstraintSet group, which runs from 15699 to 15809 with no gaps, 111
         * constants in all. It picks up straight after the last placeholder value. Its first 13
         * android_ entries match the Constraint group's order, so android_orientation through
         * android_minHeight sit at offsets 0 to 12 in both groups.
         */
        @StyleableRes

        public static final int ConstraintSet_android_orientation = 15699;
        @StyleableRes

        public static final int ConstraintSet_android_id = 15700;
        @StyleableRes

        public static final int ConstraintSet_android_visibility = 15701;
        @StyleableRes

        public static final int ConstraintSet_android_layout_width = 15702;
        @StyleableRes

        public static final int ConstraintSet_android_layout_height = 15703;
        @StyleableRes

        public static final int ConstraintSet_android_layout_marginLeft = 15704;
        @StyleableRes

        public static final int ConstraintSet_android_layout_marginTop = 15705;
        @StyleableRes

        public static final int ConstraintSet_android_layout_marginRight = 15706;
        @StyleableRes

        public static final int ConstraintSet_android_layout_marginBottom = 15707;
        @StyleableRes

        public static final int ConstraintSet_android_maxWidth = 15708;
        @StyleableRes

        public static final int ConstraintSet_android_maxHeight = 15709;
        @StyleableRes

        public static final int ConstraintSet_android_minWidth = 15710;
        @StyleableRes

        public static final int ConstraintSet_android_minHeight = 15711;
        /**
         * The pivotX and pivotY entries exist only in this group among those declared here. They
         * push every later ConstraintSet entry two places further from the group start than its
         * Constraint counterpart. For example, android_alpha is at offset 13 in Constraint (15511
         * - 15498) but at offset 15 here (15714 - 15699).
         */
        @StyleableRes

        public static final int ConstraintSet_android_pivotX = 15712;
        @StyleableRes

        public static final int ConstraintSet_android_pivotY = 15713;
        @StyleableRes

        public static final int ConstraintSet_android_alpha = 15714;
        @StyleableRes

        public static final int ConstraintSet_android_transformPivotX = 15715;
        @StyleableRes

        public static final int ConstraintSet_android_transformPivotY = 15716;
        @StyleableRes

        public static final int ConstraintSet_android_translationX = 15717;
        @StyleableRes

        public static final int ConstraintSet_android_translationY = 15718;
        @StyleableRes

        public static final int ConstraintSet_android_scaleX = 15719;
        @StyleableRes

        public static final int ConstraintSet_android_scaleY = 15720;
        @StyleableRes

        public static final int ConstraintSet_android_rotation = 15721;
        @StyleableRes

        public static final int ConstraintSet_android_rotationX = 15722;
        @StyleableRes

        public static final int ConstraintSet_android_rotationY = 15723;
        @StyleableRes

        public static final int ConstraintSet_android_layout_marginStart = 15724;
        @StyleableRes

        public static final int ConstraintSet_android_layout_marginEnd = 15725;
        @StyleableRes

        public static final int ConstraintSet_android_translationZ = 15726;
        @StyleableRes

        public static final int ConstraintSet_android_elevation = 15727;
        @StyleableRes

        public static final int ConstraintSet_animate_relativeTo = 15728;
        @StyleableRes

        public static final int ConstraintSet_barrierAllowsGoneWidgets = 15729;
        @StyleableRes

        public static final int ConstraintSet_barrierDirection = 15730;
        @StyleableRes

        public static final int ConstraintSet_barrierMargin = 15731;
        @StyleableRes

        public static final int ConstraintSet_chainUseRtl = 15732;
        @StyleableRes

        public static final int ConstraintSet_constraint_referenced_ids = 15733;
        /**
         * deriveConstraintsFrom is another entry with no Constraint counterpart, and it adds one
         * more place of shift to everything after it. For example, drawPath is at offset 33 in
         * Constraint (15531 - 15498) and at offset 36 here (15735 - 15699): 33 plus 2 for the
         * pivots plus 1 for this entry. The same shift of 3 holds for the flow_ and layout_
         * entries that follow, up to layout_constraintTag: 15581 - 15498 = 83, and 15785 - 15699 =
         * 86.
         */
        @StyleableRes

        public static final int ConstraintSet_deriveConstraintsFrom = 15734;
        @StyleableRes

        public static final int ConstraintSet_drawPath = 15735;
        @StyleableRes

        public static final int ConstraintSet_flow_firstHorizontalBias = 15736;
        @StyleableRes

        public static final int ConstraintSet_flow_firstHorizontalStyle = 15737;
        @StyleableRes

        public static final int ConstraintSet_flow_firstVerticalBias = 15738;
        @StyleableRes

        public static final int ConstraintSet_flow_firstVerticalStyle = 15739;
        @StyleableRes

        public static final int ConstraintSet_flow_horizontalAlign = 15740;
        @StyleableRes

        public static final int ConstraintSet_flow_horizontalBias = 15741;
        @StyleableRes

        public static final int ConstraintSet_flow_horizontalGap = 15742;
        @StyleableRes

        public static final int ConstraintSet_flow_horizontalStyle = 15743;
        @StyleableRes

        public static final int ConstraintSet_flow_lastHorizontalBias = 15744;
        @StyleableRes

        public static final int ConstraintSet_flow_lastHorizontalStyle = 15745;
        @StyleableRes

        public static final int ConstraintSet_flow_lastVerticalBias = 15746;
        @StyleableRes

        public static final int ConstraintSet_flow_lastVerticalStyle = 15747;
        @StyleableRes

        public static final int ConstraintSet_flow_maxElementsWrap = 15748;
        @StyleableRes

        public static final int ConstraintSet_flow_verticalAlign = 15749;
        @StyleableRes

        public static final int ConstraintSet_flow_verticalBias = 15750;
        @StyleableRes

        public static final int ConstraintSet_flow_verticalGap = 15751;
        @StyleableRes

        public static final int ConstraintSet_flow_verticalStyle = 15752;
        @StyleableRes

        public static final int ConstraintSet_flow_wrapMode = 15753;
        @StyleableRes

        public static final int ConstraintSet_layout_constrainedHeight = 15754;
        @StyleableRes

        public static final int ConstraintSet_layout_constrainedWidth = 15755;
        @StyleableRes

        public static final int ConstraintSet_layout_constraintBaseline_creator = 15756;
        @StyleableRes

        public static final int ConstraintSet_layout_constraintBaseline_toBaselineOf = 15757;
        @StyleableRes

        public static final int ConstraintSet_layout_constraintBottom_creator = 15758;
        @StyleableRes

        public static final int ConstraintSet_layout_constraintBottom_toBottomOf = 15759;
        @StyleableRes

        public static final int ConstraintSet_layout_constraintBottom_toTopOf = 15760;
        @StyleableRes

        public static final int ConstraintSet_layout_constraintCircle = 15761;
        @StyleableRes

        public static final int ConstraintSet_layout_constraintCircleAngle = 15762;
        @StyleableRes

        public static final int ConstraintSet_layout_constraintCircleRadius = 15763;
        @StyleableRes

        public static final int ConstraintSet_layout_constraintDimensionRatio = 15764;
        @StyleableRes

        public static final int ConstraintSet_layout_constraintEnd_toEndOf = 15765;
        @StyleableRes

        public static final int ConstraintSet_layout_constraintEnd_toStartOf = 15766;
        @StyleableRes

        public static final int ConstraintSet_layout_constraintGuide_begin = 15767;
        @StyleableRes

        public static final int ConstraintSet_layout_constraintGuide_end = 15768;
        @StyleableRes

        public static final int ConstraintSet_layout_constraintGuide_percent = 15769;
        @StyleableRes

        public static final int ConstraintSet_layout_constraintHeight_default = 15770;
        @StyleableRes

        public static final int ConstraintSet_layout_constraintHeight_max = 15771;
        @StyleableRes

        public static final int ConstraintSet_layout_constraintHeight_min = 15772;
        @StyleableRes

        public static final int ConstraintSet_layout_constraintHeight_percent = 15773;
        @StyleableRes

        public static final int ConstraintSet_layout_constraintHorizontal_bias = 15774;
        @StyleableRes

        public static final int ConstraintSet_layout_constraintHorizontal_chainStyle = 15775;
        @StyleableRes

        public static final int ConstraintSet_layout_constraintHorizontal_weight = 15776;
        @StyleableRes

        public static final int ConstraintSet_layout_constraintLeft_creator = 15777;
        @StyleableRes

        public static final int ConstraintSet_layout_constraintLeft_toLeftOf = 15778;
        @StyleableRes

        public static final int ConstraintSet_layout_constraintLeft_toRightOf = 15779;
        @StyleableRes

        public static final int ConstraintSet_layout_constraintRight_creator = 15780;
        @StyleableRes

        public static final int ConstraintSet_layout_constraintRight_toLeftOf = 15781;
        @StyleableRes

        public static final int ConstraintSet_layout_constraintRight_toRightOf = 15782;
        @StyleableRes

        public static final int ConstraintSet_layout_constraintStart_toEndOf = 15783;
        @StyleableRes

        public static final int ConstraintSet_layout_constraintStart_toStartOf = 15784;
        @StyleableRes

        public static final int ConstraintSet_layout_constraintTag = 15785;
        @StyleableRes

        public static final int ConstraintSet_layout_constraintTop_creator = 15786;
        @StyleableRes

        public static final int ConstraintSet_layout_constraintTop_toBottomOf = 15787;
        @StyleableRes

        public static final int ConstraintSet_layout_constraintTop_toTopOf = 15788;
        @StyleableRes

        public static final int ConstraintSet_layout_constraintVertical_bias = 15789;
        @StyleableRes

        public static final int ConstraintSet_layout_constraintVertical_chainStyle = 15790;
        @StyleableRes

        public static final int ConstraintSet_layout_constraintVertical_weight = 15791;
        @StyleableRes

        public static final int ConstraintSet_layout_constraintWidth_default = 15792;
        @StyleableRes

        public static final int ConstraintSet_layout_constraintWidth_max = 15793;
        @StyleableRes

        public static final int ConstraintSet_layout_constraintWidth_min = 15794;
        @StyleableRes

        public static final int ConstraintSet_layout_constraintWidth_percent = 15795;
        @StyleableRes

        public static final int ConstraintSet_layout_editor_absoluteX = 15796;
        @StyleableRes

        public static final int ConstraintSet_layout_editor_absoluteY = 15797;
        @StyleableRes

        public static final int ConstraintSet_layout_goneMarginBottom = 15798;
        @StyleableRes

        public static final int ConstraintSet_layout_goneMarginEnd = 15799;
        @StyleableRes

        public static final int ConstraintSet_layout_goneMarginLeft = 15800;
        @StyleableRes

        public static final int ConstraintSet_layout_goneMarginRight = 15801;
        @StyleableRes

        public static final int ConstraintSet_layout_goneMarginStart = 15802;
        @StyleableRes

        public static final int ConstraintSet_layout_goneMarginTop = 15803;
        /**
         * From here to the end, the entries motionProgress, motionStagger, pathMotionArc,
         * pivotAnchor, transitionEasing and transitionPathRotate appear only in ConstraintSet.
         * They keep the alphabetical run going through 15809, the highest value in the class.
         */
        @StyleableRes

        public static final int ConstraintSet_motionProgress = 15804;
        @StyleableRes

        public static final int ConstraintSet_motionStagger = 15805;
        @StyleableRes

        public static final int ConstraintSet_pathMotionArc = 15806;
        @StyleableRes

        public static final int ConstraintSet_pivotAnchor = 15807;
        @StyleableRes

        public static final int ConstraintSet_transitionEasing = 15808;
        @StyleableRes

        public static final int ConstraintSet_transitionPathRotate = 15809;
    /**
     * Values in this class step down by exactly one per field, from 16567 at the top to 16306 at
     * the bottom. That gives 16567 − 16306 + 1 = 262 distinct numbers for 262 names. They must
     * stay distinct. Two constants with the same value would make a switch that lists both fail to
     * compile with a duplicate case label. Any map or comparison keyed by value could also no
     * longer tell them apart.
     */
        @StyleableRes
        public static final int ScrollBar_sb_handlerColor = 16567;
        @StyleableRes
        public static final int ScrimInsetsFrameLayout_insetForeground = 16566;
        /**
         * The ScanBoxView entries run from 16565 for qr_verticalBias down to 16532 for
         * qr_animTime. That is 16565 − 16532 + 1 = 34 consecutive values, one per qr_ attribute
         * listed. A value added to this block has to be unused across the whole class, not only
         * among the ScanBoxView entries.
         */
        @StyleableRes
        public static final int ScanBoxView_qr_verticalBias = 16565;
        @StyleableRes
        public static final int ScanBoxView_qr_topOffset = 16564;
        @StyleableRes
        public static final int ScanBoxView_qr_toolbarHeight = 16563;
        @StyleableRes
        public static final int ScanBoxView_qr_tipTextSize = 16562;
        @StyleableRes
        public static final int ScanBoxView_qr_tipTextMargin = 16561;
        @StyleableRes
        public static final int ScanBoxView_qr_tipTextColor = 16560;
        @StyleableRes
        public static final int ScanBoxView_qr_tipBackgroundColor = 16559;
        @StyleableRes
        public static final int ScanBoxView_qr_scanLineSize = 16558;
        @StyleableRes
        public static final int ScanBoxView_qr_scanLineMargin = 16557;
        @StyleableRes
        public static final int ScanBoxView_qr_scanLineColor = 16556;
        @StyleableRes
        public static final int ScanBoxView_qr_rectWidth = 16555;
        @StyleableRes
        public static final int ScanBoxView_qr_qrCodeTipText = 16554;
        @StyleableRes
        public static final int ScanBoxView_qr_maskColor = 16553;
        @StyleableRes
        public static final int ScanBoxView_qr_isTipTextBelowRect = 16552;
        @StyleableRes
        public static final int ScanBoxView_qr_isShowTipTextAsSingleLine = 16551;
        @StyleableRes
        public static final int ScanBoxView_qr_isShowTipBackground = 16550;
        @StyleableRes
        public static final int ScanBoxView_qr_isShowLocationPoint = 16549;
        @StyleableRes
        public static final int ScanBoxView_qr_isShowDefaultScanLineDrawable = 16548;
        @StyleableRes
        public static final int ScanBoxView_qr_isShowDefaultGridScanLineDrawable = 16547;
        @StyleableRes
        public static final int ScanBoxView_qr_isScanLineReverse = 16546;
        @StyleableRes
        public static final int ScanBoxView_qr_isOnlyDecodeScanBoxArea = 16545;
        @StyleableRes
        public static final int ScanBoxView_qr_isBarcode = 16544;
        @StyleableRes
        public static final int ScanBoxView_qr_isAutoZoom = 16543;
        @StyleableRes
        public static final int ScanBoxView_qr_customScanLineDrawable = 16542;
        @StyleableRes
        public static final int ScanBoxView_qr_customGridScanLineDrawable = 16541;
        @StyleableRes
        public static final int ScanBoxView_qr_cornerSize = 16540;
        @StyleableRes
        public static final int ScanBoxView_qr_cornerLength = 16539;
        @StyleableRes
        public static final int ScanBoxView_qr_cornerDisplayType = 16538;
        @StyleableRes
        public static final int ScanBoxView_qr_cornerColor = 16537;
        @StyleableRes
        public static final int ScanBoxView_qr_borderSize = 16536;
        @StyleableRes
        public static final int ScanBoxView_qr_borderColor = 16535;
        @StyleableRes
        public static final int ScanBoxView_qr_barcodeRectHeight = 16534;
        @StyleableRes
        public static final int ScanBoxView_qr_barCodeTipText = 16533;
        @StyleableRes
        public static final int ScanBoxView_qr_animTime = 16532;
        @StyleableRes
        public static final int SNCoverView_ratio = 16531;
        @StyleableRes
        public static final int RoundRectProgressView_progress_rect_startAngle = 16530;
        @StyleableRes
        public static final int RoundRectProgressView_progress_rect_radius = 16529;
        @StyleableRes
        public static final int RoundRectProgressView_progress_rect_percent = 16528;
        @StyleableRes
        public static final int RoundRectProgressView_progress_rect_bgColor = 16527;
        /**
         * The RecyclerView entries take 16526 down to 16515, which is twelve values. The three
         * android_ entries at the end are ordinary constants of the block with their own numbers,
         * and they follow the same uniqueness rule as the rest.
         */
        @StyleableRes
        public static final int RecyclerView_stackFromEnd = 16526;
        @StyleableRes
        public static final int RecyclerView_spanCount = 16525;
        @StyleableRes
        public static final int RecyclerView_reverseLayout = 16524;
        @StyleableRes
        public static final int RecyclerView_layoutManager = 16523;
        @StyleableRes
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 16522;
        @StyleableRes
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 16521;
        @StyleableRes
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 16520;
        @StyleableRes
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 16519;
        @StyleableRes
        public static final int RecyclerView_fastScrollEnabled = 16518;
        @StyleableRes
        public static final int RecyclerView_android_descendantFocusability = 16517;
        @StyleableRes
        public static final int RecyclerView_android_clipToPadding = 16516;
        @StyleableRes
        public static final int RecyclerView_android_orientation = 16515;
        @StyleableRes
        public static final int RecycleListView_paddingTopNoTitle = 16514;
        @StyleableRes
        public static final int RecycleListView_paddingBottomNoButtons = 16513;
        @StyleableRes
        public static final int RangeSlider_values = 16512;
        @StyleableRes
        public static final int RangeSlider_minSeparation = 16511;
        @StyleableRes
        public static final int RadialViewGroup_materialCircleRadius = 16510;
        @StyleableRes
        public static final int RadialProgressWidget_progress_color = 16509;
        /**
         * PullToRefresh_pulltorefresh_ptrHeaderBackground keeps its repeated prefix as declared.
         * It is a separate field from the ptr-named entries around it, with its own value 16508.
         */
        @StyleableRes
        public static final int PullToRefresh_pulltorefresh_ptrHeaderBackground = 16508;
        @StyleableRes
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 16507;
        @StyleableRes
        public static final int PullToRefresh_ptrShowIndicator = 16506;
        @StyleableRes
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 16505;
        @StyleableRes
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 16504;
        @StyleableRes
        public static final int PullToRefresh_ptrRefreshableViewBackground = 16503;
        @StyleableRes
        public static final int PullToRefresh_ptrOverScroll = 16502;
        @StyleableRes
        public static final int PullToRefresh_ptrMode = 16501;
        @StyleableRes
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 16500;
        @StyleableRes
        public static final int PullToRefresh_ptrHeaderTextColor = 16499;
        @StyleableRes
        public static final int PullToRefresh_ptrHeaderTextAppearance = 16498;
        @StyleableRes
        public static final int PullToRefresh_ptrHeaderSubTextColor = 16497;
        @StyleableRes
        public static final int PullToRefresh_ptrDrawableTop = 16496;
        @StyleableRes
        public static final int PullToRefresh_ptrDrawableStart = 16495;
        @StyleableRes
        public static final int PullToRefresh_ptrDrawableEnd = 16494;
        @StyleableRes
        public static final int PullToRefresh_ptrDrawableBottom = 16493;
        @StyleableRes
        public static final int PullToRefresh_ptrDrawable = 16492;
        @StyleableRes
        public static final int PullToRefresh_ptrAnimationStyle = 16491;
        @StyleableRes
        public static final int PullToRefresh_ptrAdapterViewBackground = 16490;
        /**
         * The PullRefreshLayout entries hold 16489 down to 16483, which is seven values. The two
         * auto_calculate entries and the equal_target entry are separate constants like the offset
         * ones, not aliases of them.
         */
        @StyleableRes
        public static final int PullRefreshLayout_target_refresh_offset = 16489;
        @StyleableRes
        public static final int PullRefreshLayout_target_init_offset = 16488;
        @StyleableRes
        public static final int PullRefreshLayout_refresh_init_offset = 16487;
        @StyleableRes
        public static final int PullRefreshLayout_refresh_end_offset = 16486;
        @StyleableRes
        public static final int PullRefreshLayout_equal_target_refresh_offset_to_refresh_view_height = 16485;
        @StyleableRes
        public static final int PullRefreshLayout_auto_calculate_refresh_init_offset = 16484;
        @StyleableRes
        public static final int PullRefreshLayout_auto_calculate_refresh_end_offset = 16483;
        @StyleableRes
        public static final int PropertySet_visibilityMode = 16482;
        /**
         * PropertySet_motionProgress is 16481, while MotionLayout_motionProgress further down is
         * 16366. The part after the underscore repeats across owners, but each owner gets its own
         * value. A constant from one owner is therefore not interchangeable with the same-named
         * one of another.
         */
        @StyleableRes
        public static final int PropertySet_motionProgress = 16481;
        @StyleableRes
        public static final int PropertySet_layout_constraintTag = 16480;
        @StyleableRes
        public static final int PropertySet_android_alpha = 16479;
        @StyleableRes
        public static final int PropertySet_android_visibility = 16478;
        /**
         * The ProgressButton names are used exactly as spelled here. A reference that spells an
         * attribute differently names a field that does not exist and fails to compile, because
         * the value is looked up by field name.
         */
        @StyleableRes
        public static final int ProgressButton_progressbtn_text_covercolor = 16477;
        @StyleableRes
        public static final int ProgressButton_progressbtn_radius = 16476;
        @StyleableRes
        public static final int ProgressButton_progressbtn_border_size = 16475;
        @StyleableRes
        public static final int ProgressButton_progressbtn_backgroud_second_color = 16474;
        @StyleableRes
        public static final int ProgressButton_progressbtn_backgroud_color = 16473;
        @StyleableRes
        public static final int PreviewView_scaleType = 16472;
        @StyleableRes
        public static final int PopupWindowBackgroundState_state_above_anchor = 16471;
        @StyleableRes
        public static final int PopupWindow_overlapAnchor = 16470;
        @StyleableRes
        public static final int PopupWindow_android_popupAnimationStyle = 16469;
        @StyleableRes
        public static final int PopupWindow_android_popupBackground = 16468;
        @StyleableRes
        public static final int PatternLockView_wrongStateColor = 16467;
        @StyleableRes
        public static final int PatternLockView_progressStateColor = 16466;
        @StyleableRes
        public static final int PatternLockView_progressBackgroundEnabled = 16465;
        @StyleableRes
        public static final int PatternLockView_progressBackgroundColor = 16464;
        @StyleableRes
        public static final int PatternLockView_pathWidth = 16463;
        @StyleableRes
        public static final int PatternLockView_pathEndAnimationDuration = 16462;
        @StyleableRes
        public static final int PatternLockView_normalStateColor = 16461;
        @StyleableRes
        public static final int PatternLockView_dotSelectedSize = 16460;
        @StyleableRes
        public static final int PatternLockView_dotNormalSize = 16459;
        @StyleableRes
        public static final int PatternLockView_dotCount = 16458;
        @StyleableRes
        public static final int PatternLockView_dotAnimationDuration = 16457;
        @StyleableRes
        public static final int PatternLockView_correctStateColor = 16456;
        @StyleableRes
        public static final int PatternLockView_aspectRatios = 16455;
        @StyleableRes
        public static final int PatternLockView_aspectRatioEnabled = 16454;
        @StyleableRes
        public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 16453;
        @StyleableRes
        public static final int PagerSlidingTabStrip_pstsUnderlineColor = 16452;
        @StyleableRes
        public static final int PagerSlidingTabStrip_pstsTextAllCaps = 16451;
        @StyleableRes
        public static final int PagerSlidingTabStrip_pstsTabTextSize = 16450;
        @StyleableRes
        public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 16449;
        @StyleableRes
        public static final int PagerSlidingTabStrip_pstsTabBackground = 16448;
        @StyleableRes
        public static final int PagerSlidingTabStrip_pstsShouldExpand = 16447;
        @StyleableRes
        public static final int PagerSlidingTabStrip_pstsSelTextColor = 16446;
        @StyleableRes
        public static final int PagerSlidingTabStrip_pstsScrollOffset = 16445;
        @StyleableRes
        public static final int PagerSlidingTabStrip_pstsIndicatorPaddingLeftRight = 16444;
        @StyleableRes
        public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 16443;
        @StyleableRes
        public static final int PagerSlidingTabStrip_pstsIndicatorColor = 16442;
        @StyleableRes
        public static final int PagerSlidingTabStrip_pstsDividerWidth = 16441;
        @StyleableRes
        public static final int PagerSlidingTabStrip_pstsDividerPadding = 16440;
        @StyleableRes
        public static final int PagerSlidingTabStrip_pstsDividerColor = 16439;
        @StyleableRes
        public static final int PagerSlidingTabStrip_pstsDefTextColor = 16438;
        @StyleableRes
        public static final int PageIndicatorView_unselectedColor = 16437;
        @StyleableRes
        public static final int PageIndicatorView_selectedColor = 16436;
        @StyleableRes
        public static final int PageIndicatorView_select = 16435;
        @StyleableRes
        public static final int PageIndicatorView_scaleFactor = 16434;
        /**
         * PageIndicatorView_radius (16433) and PageIndicatorView_piv_radius (16425) are separate
         * constants with separate values. The same holds for the unprefixed and piv_ forms of
         * count, padding, select, scaleFactor, selectedColor, unselectedColor, animationType,
         * animationDuration and interactiveAnimation. Neither form stands in for the other, so
         * each use has to name the exact constant it means.
         */
        @StyleableRes
        public static final int PageIndicatorView_radius = 16433;
        @StyleableRes
        public static final int PageIndicatorView_piv_viewPager = 16432;
        @StyleableRes
        public static final int PageIndicatorView_piv_unselectedColor = 16431;
        @StyleableRes
        public static final int PageIndicatorView_piv_strokeWidth = 16430;
        @StyleableRes
        public static final int PageIndicatorView_piv_selectedColor = 16429;
        @StyleableRes
        public static final int PageIndicatorView_piv_select = 16428;
        @StyleableRes
        public static final int PageIndicatorView_piv_scaleFactor = 16427;
        @StyleableRes
        public static final int PageIndicatorView_piv_rtl_mode = 16426;
        @StyleableRes
        public static final int PageIndicatorView_piv_radius = 16425;
        @StyleableRes
        public static final int PageIndicatorView_piv_padding = 16424;
        @StyleableRes
        public static final int PageIndicatorView_piv_orientation = 16423;
        @StyleableRes
        public static final int PageIndicatorView_piv_interactiveAnimation = 16422;
        @StyleableRes
        public static final int PageIndicatorView_piv_idleDuration = 16421;
        @StyleableRes
        public static final int PageIndicatorView_piv_fadeOnIdle = 16420;
        @StyleableRes
        public static final int PageIndicatorView_piv_dynamicCount = 16419;
        @StyleableRes
        public static final int PageIndicatorView_piv_count = 16418;
        @StyleableRes
        public static final int PageIndicatorView_piv_autoVisibility = 16417;
        @StyleableRes
        public static final int PageIndicatorView_piv_animationType = 16416;
        @StyleableRes
        public static final int PageIndicatorView_piv_animationDuration = 16415;
        @StyleableRes
        public static final int PageIndicatorView_padding = 16414;
        @StyleableRes
        public static final int PageIndicatorView_interactiveAnimation = 16413;
        @StyleableRes
        public static final int PageIndicatorView_count = 16412;
        @StyleableRes
        public static final int PageIndicatorView_animationType = 16411;
        @StyleableRes
        public static final int PageIndicatorView_animationDuration = 16410;
        @StyleableRes
        public static final int OnSwipe_touchRegionId = 16409;
        @StyleableRes
        public static final int OnSwipe_touchAnchorSide = 16408;
        @StyleableRes
        public static final int OnSwipe_touchAnchorId = 16407;
        @StyleableRes
        public static final int OnSwipe_onTouchUp = 16406;
        @StyleableRes
        public static final int OnSwipe_nestedScrollFlags = 16405;
        @StyleableRes
        public static final int OnSwipe_moveWhenScrollAtTop = 16404;
        @StyleableRes
        public static final int OnSwipe_maxVelocity = 16403;
        @StyleableRes
        public static final int OnSwipe_maxAcceleration = 16402;
        @StyleableRes
        public static final int OnSwipe_limitBoundsTo = 16401;
        @StyleableRes
        public static final int OnSwipe_dragThreshold = 16400;
        @StyleableRes
        public static final int OnSwipe_dragScale = 16399;
        @StyleableRes
        public static final int OnSwipe_dragDirection = 16398;
        @StyleableRes
        public static final int OnClick_targetId = 16397;
        @StyleableRes
        public static final int OnClick_clickAction = 16396;
        /**
         * The NavigationView entries span 16395 down to 16373, which is 23 values. The itemShape
         * entries sit next to each other, but each has its own number, and none is derived from
         * another.
         */
        @StyleableRes
        public static final int NavigationView_shapeAppearanceOverlay = 16395;
        @StyleableRes
        public static final int NavigationView_shapeAppearance = 16394;
        @StyleableRes
        public static final int NavigationView_menu = 16393;
        @StyleableRes
        public static final int NavigationView_itemTextColor = 16392;
        @StyleableRes
        public static final int NavigationView_itemTextAppearance = 16391;
        @StyleableRes
        public static final int NavigationView_itemShapeInsetTop = 16390;
        @StyleableRes
        public static final int NavigationView_itemShapeInsetStart = 16389;
        @StyleableRes
        public static final int NavigationView_itemShapeInsetEnd = 16388;
        @StyleableRes
        public static final int NavigationView_itemShapeInsetBottom = 16387;
        @StyleableRes
        public static final int NavigationView_itemShapeFillColor = 16386;
        @StyleableRes
        public static final int NavigationView_itemShapeAppearanceOverlay = 16385;
        @StyleableRes
        public static final int NavigationView_itemShapeAppearance = 16384;
        @StyleableRes
        public static final int NavigationView_itemMaxLines = 16383;
        @StyleableRes
        public static final int NavigationView_itemIconTint = 16382;
        @StyleableRes
        public static final int NavigationView_itemIconSize = 16381;
        @StyleableRes
        public static final int NavigationView_itemIconPadding = 16380;
        @StyleableRes
        public static final int NavigationView_itemHorizontalPadding = 16379;
        @StyleableRes
        public static final int NavigationView_itemBackground = 16378;
        @StyleableRes
        public static final int NavigationView_headerLayout = 16377;
        @StyleableRes
        public static final int NavigationView_elevation = 16376;
        @StyleableRes
        public static final int NavigationView_android_maxWidth = 16375;
        @StyleableRes
        public static final int NavigationView_android_fitsSystemWindows = 16374;
        @StyleableRes
        public static final int NavigationView_android_background = 16373;
        /**
         * The three MotionTelltales entries hold 16372 to 16370 and come directly before the
         * MotionScene pair at 16369 and 16368. Owners sit back to back with no gap, so growing one
         * owner's block means picking a number outside the occupied range, not the next one in
         * line.
         */
        @StyleableRes
        public static final int MotionTelltales_telltales_velocityMode = 16372;
        @StyleableRes
        public static final int MotionTelltales_telltales_tailScale = 16371;
        @StyleableRes
        public static final int MotionTelltales_telltales_tailColor = 16370;
        @StyleableRes
        public static final int MotionScene_layoutDuringTransition = 16369;
        @StyleableRes
        public static final int MotionScene_defaultDuration = 16368;
        @StyleableRes
        public static final int MotionLayout_showPaths = 16367;
        @StyleableRes
        public static final int MotionLayout_motionProgress = 16366;
        @StyleableRes
        public static final int MotionLayout_motionDebug = 16365;
        @StyleableRes
        public static final int MotionLayout_layoutDescription = 16364;
        @StyleableRes
        public static final int MotionLayout_currentState = 16363;
        @StyleableRes
        public static final int MotionLayout_applyMotionScene = 16362;
        @StyleableRes
        public static final int MotionHelper_onShow = 16361;
        @StyleableRes
        public static final int MotionHelper_onHide = 16360;
        /**
         * Motion_animate_relativeTo (16354) and the other Motion_ entries are kept apart from
         * MotionLayout_, MotionScene_ and MotionHelper_ by the text before the underscore. A
         * constant from one of these owners does not serve for another even when the attribute
         * names look related.
         */
        @StyleableRes
        public static final int Motion_transitionEasing = 16359;
        @StyleableRes
        public static final int Motion_pathMotionArc = 16358;
        @StyleableRes
        public static final int Motion_motionStagger = 16357;
        @StyleableRes
        public static final int Motion_motionPathRotate = 16356;
        @StyleableRes
        public static final int Motion_drawPath = 16355;
        @StyleableRes
        public static final int Motion_animate_relativeTo = 16354;
        @StyleableRes
        public static final int MockView_mock_showLabel = 16353;
        @StyleableRes
        public static final int MockView_mock_showDiagonals = 16352;
        @StyleableRes
        public static final int MockView_mock_labelColor = 16351;
        @StyleableRes
        public static final int MockView_mock_labelBackgroundColor = 16350;
        @StyleableRes
        public static final int MockView_mock_label = 16349;
        @StyleableRes
        public static final int MockView_mock_diagonalsColor = 16348;
        @StyleableRes
        public static final int MenuView_subMenuArrow = 16347;
        @StyleableRes
        public static final int MenuView_preserveIconSpacing = 16346;
        @StyleableRes
        public static final int MenuView_android_itemIconDisabledAlpha = 16345;
        @StyleableRes
        public static final int MenuView_android_itemBackground = 16344;
        @StyleableRes
        public static final int MenuView_android_headerBackground = 16343;
        @StyleableRes
        public static final int MenuView_android_verticalDivider = 16342;
        @StyleableRes
        public static final int MenuView_android_horizontalDivider = 16341;
        @StyleableRes
        public static final int MenuView_android_itemTextAppearance = 16340;
        @StyleableRes
        public static final int MenuView_android_windowAnimationStyle = 16339;
        @StyleableRes
        public static final int MenuItem_tooltipText = 16338;
        @StyleableRes
        public static final int MenuItem_showAsAction = 16337;
        @StyleableRes
        public static final int MenuItem_numericModifiers = 16336;
        @StyleableRes
        public static final int MenuItem_iconTintMode = 16335;
        @StyleableRes
        public static final int MenuItem_iconTint = 16334;
        @StyleableRes
        public static final int MenuItem_contentDescription = 16333;
        @StyleableRes
        public static final int MenuItem_alphabeticModifiers = 16332;
        @StyleableRes
        public static final int MenuItem_actionViewClass = 16331;
        @StyleableRes
        public static final int MenuItem_actionProviderClass = 16330;
        @StyleableRes
        public static final int MenuItem_actionLayout = 16329;
        @StyleableRes
        public static final int MenuItem_android_onClick = 16328;
        @StyleableRes
        public static final int MenuItem_android_checkable = 16327;
        @StyleableRes
        public static final int MenuItem_android_numericShortcut = 16326;
        @StyleableRes
        public static final int MenuItem_android_alphabeticShortcut = 16325;
        @StyleableRes
        public static final int MenuItem_android_titleCondensed = 16324;
        @StyleableRes
        public static final int MenuItem_android_title = 16323;
        @StyleableRes
        public static final int MenuItem_android_orderInCategory = 16322;
        @StyleableRes
        public static final int MenuItem_android_menuCategory = 16321;
        @StyleableRes
        public static final int MenuItem_android_visible = 16320;
        @StyleableRes
        public static final int MenuItem_android_checked = 16319;
        @StyleableRes
        public static final int MenuItem_android_id = 16318;
        @StyleableRes
        public static final int MenuItem_android_enabled = 16317;
        @StyleableRes
        public static final int MenuItem_android_icon = 16316;
        @StyleableRes
        public static final int MenuGroup_android_checkableBehavior = 16315;
        /**
         * MenuGroup_android_orderInCategory (16314) differs from MenuItem_android_orderInCategory
         * (16322). The same applies to the visible, id, enabled and menuCategory pairs, so group
         * and item constants cannot be swapped.
         */
        @StyleableRes
        public static final int MenuGroup_android_orderInCategory = 16314;
        @StyleableRes
        public static final int MenuGroup_android_menuCategory = 16313;
        @StyleableRes
        public static final int MenuGroup_android_visible = 16312;
        @StyleableRes
        public static final int MenuGroup_android_id = 16311;
        @StyleableRes
        public static final int MenuGroup_android_enabled = 16310;
        @StyleableRes
        public static final int MenuBubbleLayout_mbl_shadow_size = 16309;
        @StyleableRes
        public static final int MenuBubbleLayout_mbl_shadow_color = 16308;
        @StyleableRes
        public static final int MenuBubbleLayout_mbl_radius = 16307;
        /**
         * 16306 is the lowest value in the class and 16567 the highest, and every number between
         * them is already taken. A new constant therefore needs a value outside 16306..16567 to
         * stay unique here.
         */
        @StyleableRes
        public static final int MenuBubbleLayout_mbl_offset = 16306;
    }

    public static final class style {
    /**
     * The nested class keeps the lowercase name "style" so callers write R2.style.X. Renaming the
     * class or any field breaks every reference by name, while the numbers themselves stay the
     * same. No two fields here share a value. Keep it that way: two equal constants used as case
     * labels in one switch will not compile, and a lookup by value could not tell them apart.
     */
        @StyleRes
        public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 14427;

        @StyleRes
        public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 14428;

        @StyleRes
        public static final int MaterialAlertDialog_MaterialComponents_Title_Icon = 14429;

        @StyleRes
        public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 14430;

        @StyleRes
        public static final int MaterialAlertDialog_MaterialComponents_Title_Panel = 14431;

        @StyleRes
        public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 14432;

        @StyleRes
        public static final int MaterialAlertDialog_MaterialComponents_Title_Text = 14433;

        @StyleRes
        public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 14434;

        @StyleRes
        public static final int Matisse_Dracula = 14435;

        @StyleRes
        public static final int Matisse_Zhihu = 14436;

        @StyleRes
        public static final int McAlertDialog_Light = 14437;

        @StyleRes
        public static final int McDialog_Alert = 14438;

        @StyleRes
        public static final int DrareZoBaseStyle = 14439;

        @StyleRes
        public static final int DrareZoLaunch = 14440;

        @StyleRes
        public static final int DrareZoLight = 14441;

        @StyleRes
        public static final int Mission = 14442;

        @StyleRes
        public static final int ModuleWebTheme = 14443;

        @StyleRes
        public static final int MyEditText = 14444;

        @StyleRes
        public static final int MySwitch = 14445;

        @StyleRes
        public static final int NewSwitch = 14446;

        @StyleRes
        public static final int OverflowMenu = 14447;

        @StyleRes
        public static final int PickerTabTextAppearance = 14448;

        @StyleRes
        public static final int Platform_AppCompat = 14449;

        @StyleRes
        public static final int Platform_AppCompat_Light = 14450;

        @StyleRes
        public static final int Platform_MaterialComponents = 14451;

        @StyleRes
        public static final int Platform_MaterialComponents_Dialog = 14452;

        @StyleRes
        public static final int Platform_MaterialComponents_Light = 14453;

        @StyleRes
        public static final int Platform_MaterialComponents_Light_Dialog = 14454;

        @StyleRes
        public static final int Platform_ThemeOverlay_AppCompat = 14455;

        @StyleRes
        public static final int Platform_ThemeOverlay_AppCompat_Dark = 14456;

        @StyleRes
        public static final int Platform_ThemeOverlay_AppCompat_Light = 14457;

        @StyleRes
        public static final int Platform_V21_AppCompat = 14458;

        @StyleRes
        public static final int Platform_V21_AppCompat_Light = 14459;

        @StyleRes
        public static final int Platform_V25_AppCompat = 14460;

        @StyleRes
        public static final int Platform_V25_AppCompat_Light = 14461;

        @StyleRes
        public static final int Platform_Widget_AppCompat_Spinner = 14462;

        /**
         * Declaration order and numeric order differ here. Fields are listed by name, and
         * "PopupAnimation" sorts before "Popup_Dracula" because 'A' comes before '_'. The numbers
         * instead place both Popup_ entries first: Popup_Dracula is 14463, Popup_Zhihu is 14464,
         * and PopupAnimation is 14465. Do not assume that a field's neighbour in the listing holds
         * the next number.
         */
        @StyleRes
        public static final int PopupAnimation = 14465;

        /**
         * This value is lower than the field declared just above it, 14463 against 14465.
         * Popup_Zhihu follows at 14464, which closes the gap.
         */
        @StyleRes
        public static final int Popup_Dracula = 14463;

        @StyleRes
        public static final int Popup_Zhihu = 14464;

        @StyleRes
        public static final int PrivateGroupCenterNumStyle = 14466;

        @StyleRes
        public static final int PrivateGroupNumStyle = 14467;

        @StyleRes
        public static final int ProgressHUD = 14468;

        @StyleRes
        public static final int QRAppTheme = 14469;

        @StyleRes
        public static final int RequestPermissions = 14470;

        @StyleRes
        public static final int RoamingCalendarTitle = 14471;

        @StyleRes
        public static final int RtlOverlay_DialogWindowTitle_AppCompat = 14472;

        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 14473;

        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 14474;

        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 14475;

        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 14476;

        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 14477;

        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 14478;

        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 14479;

        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 14480;

        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 14481;

        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 14482;

        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 14483;

        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 14484;

        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 14485;

        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 14486;

        @StyleRes
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 14487;

        @StyleRes
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 14488;

        @StyleRes
        public static final int SNImageTxtSummary = 14489;

        @StyleRes
        public static final int SNImageTxtTitle = 14490;

        @StyleRes
        public static final int SearchChipStyle = 14491;

        @StyleRes
        public static final int SearchTabTextAppearance = 14492;

        @StyleRes
        public static final int SessionCategoryPopupMenu = 14493;

        @StyleRes
        public static final int SessionTextStyle = 14494;

        /**
         * The same split occurs here. The ShapeAppearanceOverlay group is listed first but holds
         * 14501 to 14515. The ShapeAppearance_MaterialComponents group below it holds 14495 to
         * 14500, so its numbers come before this whole group.
         */
        @StyleRes
        public static final int ShapeAppearanceOverlay = 14501;

        @StyleRes
        public static final int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize = 14502;

        @StyleRes
        public static final int ShapeAppearanceOverlay_BottomRightCut = 14503;

        @StyleRes
        public static final int ShapeAppearanceOverlay_Cut = 14504;

        @StyleRes
        public static final int ShapeAppearanceOverlay_DifferentCornerSize = 14505;

        @StyleRes
        public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 14506;

        @StyleRes
        public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 14507;

        @StyleRes
        public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 14508;

        @StyleRes
        public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 14509;

        @StyleRes
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 14510;

        @StyleRes
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 14511;

        @StyleRes
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 14512;

        @StyleRes
        public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 14513;

        @StyleRes
        public static final int ShapeAppearanceOverlay_TopLeftCut = 14514;

        @StyleRes
        public static final int ShapeAppearanceOverlay_TopRightDifferentCornerSize = 14515;

        /**
         * These six fields run from 14495 to 14500, just before ShapeAppearanceOverlay at 14501.
         * That makes 14495 to 14515 one unbroken run across both groups, although the listing
         * interleaves them differently.
         */
        @StyleRes
        public static final int ShapeAppearance_MaterialComponents = 14495;

        @StyleRes
        public static final int ShapeAppearance_MaterialComponents_LargeComponent = 14496;

        @StyleRes
        public static final int ShapeAppearance_MaterialComponents_MediumComponent = 14497;

        @StyleRes
        public static final int ShapeAppearance_MaterialComponents_SmallComponent = 14498;

        @StyleRes
        public static final int ShapeAppearance_MaterialComponents_Test = 14499;

        @StyleRes
        public static final int ShapeAppearance_MaterialComponents_Tooltip = 14500;

        @StyleRes
        public static final int ShareBtnStyle = 14516;

        @StyleRes
        public static final int ShowcaseButton = 14517;

        @StyleRes
        public static final int ShowcaseView = 14518;

        @StyleRes
        public static final int ShowcaseView_Light = 14519;

        @StyleRes
        public static final int SmartRefreshStyle = 14520;

        /**
         * The TestStyle and TestTheme fields hold 14526 to 14531. The Test_ fields declared after
         * them hold 14521 to 14525, so by value the Test_ block comes first.
         */
        @StyleRes
        public static final int TestStyleWithLineHeight = 14526;

        @StyleRes
        public static final int TestStyleWithLineHeightAppearance = 14527;

        @StyleRes
        public static final int TestStyleWithThemeLineHeightAttribute = 14528;

        @StyleRes
        public static final int TestStyleWithoutLineHeight = 14529;

        @StyleRes
        public static final int TestThemeWithLineHeight = 14530;

        @StyleRes
        public static final int TestThemeWithLineHeightDisabled = 14531;

        /**
         * This is the lowest value of the Test block, 14521, even though it is declared after
         * 14526 to 14531. TextAppearance_AppCompat then carries on at 14532.
         */
        @StyleRes
        public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 14521;

        @StyleRes
        public static final int Test_Theme_MaterialComponents_MaterialCalendar = 14522;

        @StyleRes
        public static final int Test_Widget_MaterialComponents_MaterialCalendar = 14523;

        @StyleRes
        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day = 14524;

        @StyleRes
        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected = 14525;

        @StyleRes
        public static final int TextAppearance_AppCompat = 14532;

        @StyleRes
        public static final int TextAppearance_AppCompat_Body1 = 14533;

        @StyleRes
        public static final int TextAppearance_AppCompat_Body2 = 14534;

        @StyleRes
        public static final int TextAppearance_AppCompat_Button = 14535;

        @StyleRes
        public static final int TextAppearance_AppCompat_Caption = 14536;

        @StyleRes
        public static final int TextAppearance_AppCompat_Display1 = 14537;

        @StyleRes
        public static final int TextAppearance_AppCompat_Display2 = 14538;

        @StyleRes
        public static final int TextAppearance_AppCompat_Display3 = 14539;

        @StyleRes
        public static final int TextAppearance_AppCompat_Display4 = 14540;

        @StyleRes
        public static final int TextAppearance_AppCompat_Headline = 14541;

        @StyleRes
        public static final int TextAppearance_AppCompat_Inverse = 14542;

        @StyleRes
        public static final int TextAppearance_AppCompat_Large = 14543;

        @StyleRes
        public static final int TextAppearance_AppCompat_Large_Inverse = 14544;

        @StyleRes
        public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 14545;

        @StyleRes
        public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 14546;

        @StyleRes
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 14547;

        @StyleRes
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 14548;

        @StyleRes
        public static final int TextAppearance_AppCompat_Medium = 14549;

        @StyleRes
        public static final int TextAppearance_AppCompat_Medium_Inverse = 14550;

        @StyleRes
        public static final int TextAppearance_AppCompat_Menu = 14551;

        @StyleRes
        public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 14552;

        @StyleRes
        public static final int TextAppearance_AppCompat_SearchResult_Title = 14553;

        @StyleRes
        public static final int TextAppearance_AppCompat_Small = 14554;

        @StyleRes
        public static final int TextAppearance_AppCompat_Small_Inverse = 14555;

        @StyleRes
        public static final int TextAppearance_AppCompat_Subhead = 14556;

        @StyleRes
        public static final int TextAppearance_AppCompat_Subhead_Inverse = 14557;

        @StyleRes
        public static final int TextAppearance_AppCompat_Title = 14558;

        @StyleRes
        public static final int TextAppearance_AppCompat_Title_Inverse = 14559;

        @StyleRes
        public static final int TextAppearance_AppCompat_Tooltip = 14560;

        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 14561;

        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 14562;

        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 14563;

        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 14564;

        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 14565;

        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 14566;

        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 14567;

        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 14568;

        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 14569;

        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_Button = 14570;

        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 14571;

        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_Button_Colored = 14572;

        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 14573;

        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_DropDownItem = 14574;

        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 14575;

        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 14576;

        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 14577;

        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_Switch = 14578;

        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 14579;

        @StyleRes
        public static final int TextAppearance_Compat_Notification = 14580;

        @StyleRes
        public static final int TextAppearance_Compat_Notification_Info = 14581;

        @StyleRes
        public static final int TextAppearance_Compat_Notification_Info_Media = 14582;

        @StyleRes
        public static final int TextAppearance_Compat_Notification_Line2 = 14583;

        @StyleRes
        public static final int TextAppearance_Compat_Notification_Line2_Media = 14584;

        @StyleRes
        public static final int TextAppearance_Compat_Notification_Media = 14585;

        @StyleRes
        public static final int TextAppearance_Compat_Notification_Time = 14586;

        @StyleRes
        public static final int TextAppearance_Compat_Notification_Time_Media = 14587;

        @StyleRes
        public static final int TextAppearance_Compat_Notification_Title = 14588;

        @StyleRes
        public static final int TextAppearance_Compat_Notification_Title_Media = 14589;

        @StyleRes
        public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 14590;

        @StyleRes
        public static final int TextAppearance_Design_Counter = 14591;

        @StyleRes
        public static final int TextAppearance_Design_Counter_Overflow = 14592;

        @StyleRes
        public static final int TextAppearance_Design_Error = 14593;

        @StyleRes
        public static final int TextAppearance_Design_HelperText = 14594;

        @StyleRes
        public static final int TextAppearance_Design_Hint = 14595;

        @StyleRes
        public static final int TextAppearance_Design_Placeholder = 14596;

        @StyleRes
        public static final int TextAppearance_Design_Prefix = 14597;

        @StyleRes
        public static final int TextAppearance_Design_Snackbar_Message = 14598;

        @StyleRes
        public static final int TextAppearance_Design_Suffix = 14599;

        @StyleRes
        public static final int TextAppearance_Design_Tab = 14600;

        @StyleRes
        public static final int TextAppearance_MaterialComponents_Badge = 14601;

        @StyleRes
        public static final int TextAppearance_MaterialComponents_Body1 = 14602;

        @StyleRes
        public static final int TextAppearance_MaterialComponents_Body2 = 14603;

        @StyleRes
        public static final int TextAppearance_MaterialComponents_Button = 14604;

        @StyleRes
        public static final int TextAppearance_MaterialComponents_Caption = 14605;

        @StyleRes
        public static final int TextAppearance_MaterialComponents_Chip = 14606;

        @StyleRes
        public static final int TextAppearance_MaterialComponents_Headline1 = 14607;

        @StyleRes
        public static final int TextAppearance_MaterialComponents_Headline2 = 14608;

        @StyleRes
        public static final int TextAppearance_MaterialComponents_Headline3 = 14609;

        @StyleRes
        public static final int TextAppearance_MaterialComponents_Headline4 = 14610;

        @StyleRes
        public static final int TextAppearance_MaterialComponents_Headline5 = 14611;

        @StyleRes
        public static final int TextAppearance_MaterialComponents_Headline6 = 14612;

        @StyleRes
        public static final int TextAppearance_MaterialComponents_Overline = 14613;

        @StyleRes
        public static final int TextAppearance_MaterialComponents_Subtitle1 = 14614;

        @StyleRes
        public static final int TextAppearance_MaterialComponents_Subtitle2 = 14615;

        @StyleRes
        public static final int TextAppearance_MaterialComponents_TimePicker_Title = 14616;

        @StyleRes
        public static final int TextAppearance_MaterialComponents_Tooltip = 14617;

        @StyleRes
        public static final int TextAppearance_ShowcaseView_Detail = 14618;

        @StyleRes
        public static final int TextAppearance_ShowcaseView_Detail_Light = 14619;

        @StyleRes
        public static final int TextAppearance_ShowcaseView_Title = 14620;

        @StyleRes
        public static final int TextAppearance_ShowcaseView_Title_Light = 14621;

        @StyleRes
        public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 14622;

        @StyleRes
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 14623;

        @StyleRes
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 14624;

        /**
         * This field is declared first in the ThemeOverlay group but has the highest value in this
         * class, 14783. The ThemeOverlay_ fields below it run from 14734 to 14770. Code that takes
         * the first or last declared field as the lower or upper bound of a range would get it
         * wrong here.
         */
        @StyleRes
        public static final int ThemeOverlayColorAccentRed = 14783;

        /**
         * The values jump from 14624, the last TextAppearance_Widget entry above, to 14734 here.
         * Between that entry and this one, no field here holds any of the numbers 14625 to 14733.
         * From here to the end of the class the values rise by one per field up to 14770.
         */
        @StyleRes
        public static final int ThemeOverlay_AppCompat = 14734;

        @StyleRes
        public static final int ThemeOverlay_AppCompat_ActionBar = 14735;

        @StyleRes
        public static final int ThemeOverlay_AppCompat_Dark = 14736;

        @StyleRes
        public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 14737;

        @StyleRes
        public static final int ThemeOverlay_AppCompat_DayNight = 14738;

        @StyleRes
        public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 14739;

        @StyleRes
        public static final int ThemeOverlay_AppCompat_Dialog = 14740;

        @StyleRes
        public static final int ThemeOverlay_AppCompat_Dialog_Alert = 14741;

        @StyleRes
        public static final int ThemeOverlay_AppCompat_Light = 14742;

        @StyleRes
        public static final int ThemeOverlay_Design_TextInputEditText = 14743;

        @StyleRes
        public static final int ThemeOverlay_MaterialComponents = 14744;

        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_ActionBar = 14745;

        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary = 14746;

        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface = 14747;

        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 14748;

        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 14749;

        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 14750;

        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 14751;

        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 14752;

        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 14753;

        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 14754;

        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog = 14755;

        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_Dark = 14756;

        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 14757;

        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 14758;

        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_Dialog = 14759;

        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 14760;

        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 14761;

        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_Light = 14762;

        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_Light_BottomSheetDialog = 14763;

        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 14764;

        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 14765;

        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 14766;

        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 14767;

        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 14768;

        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 14769;

        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 14770;

	/**
	 * Style IDs run without a gap from 14907 to 15031, 125 values. Here the order of declaration
	 * and the order of the numbers differ in several places. Code must not infer an ID from its
	 * position in this file or from a neighbouring field.
	 */
@StyleRes
public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon=14907;
@StyleRes
public static final int Widget_MaterialComponents_CardView=14908;
@StyleRes
public static final int Widget_MaterialComponents_CheckedTextView=14909;
/**
 * Declared before the Chip_ entries but numbered after them. Chip_Action through Chip_Filter take
 * 14910 to 14913 and ChipGroup takes 14914. The listing sorts underscore after G, but the
 * numbering does not.
 */
@StyleRes
public static final int Widget_MaterialComponents_ChipGroup=14914;
@StyleRes
public static final int Widget_MaterialComponents_Chip_Action=14910;
@StyleRes
public static final int Widget_MaterialComponents_Chip_Choice=14911;
@StyleRes
public static final int Widget_MaterialComponents_Chip_Entry=14912;
@StyleRes
public static final int Widget_MaterialComponents_Chip_Filter=14913;
@StyleRes
public static final int Widget_MaterialComponents_CircularProgressIndicator=14915;
@StyleRes
public static final int Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall=14916;
@StyleRes
public static final int Widget_MaterialComponents_CircularProgressIndicator_Medium=14917;
@StyleRes
public static final int Widget_MaterialComponents_CircularProgressIndicator_Small=14918;
@StyleRes
public static final int Widget_MaterialComponents_CollapsingToolbar=14919;
@StyleRes
public static final int Widget_MaterialComponents_CompoundButton_CheckBox=14920;
@StyleRes
public static final int Widget_MaterialComponents_CompoundButton_RadioButton=14921;
@StyleRes
public static final int Widget_MaterialComponents_CompoundButton_Switch=14922;
@StyleRes
public static final int Widget_MaterialComponents_ExtendedFloatingActionButton=14923;
@StyleRes
public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon=14924;
@StyleRes
public static final int Widget_MaterialComponents_FloatingActionButton=14925;
@StyleRes
public static final int Widget_MaterialComponents_Light_ActionBar_Solid=14926;
@StyleRes
public static final int Widget_MaterialComponents_LinearProgressIndicator=14927;
@StyleRes
public static final int Widget_MaterialComponents_MaterialButtonToggleGroup=14928;
@StyleRes
public static final int Widget_MaterialComponents_MaterialCalendar=14929;
@StyleRes
public static final int Widget_MaterialComponents_MaterialCalendar_Day=14930;
/**
 * Same split as the Chip entries. DayTextView is listed after Day but holds 14934, after
 * Day_Invalid (14931), Day_Selected (14932) and Day_Today (14933).
 */
@StyleRes
public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView=14934;
@StyleRes
public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid=14931;
@StyleRes
public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected=14932;
@StyleRes
public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today=14933;
@StyleRes
public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen=14935;
@StyleRes
public static final int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton=14936;
@StyleRes
public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton=14937;
@StyleRes
public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider=14938;
@StyleRes
public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout=14939;
@StyleRes
public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection=14940;
@StyleRes
public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen=14941;
@StyleRes
public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle=14942;
@StyleRes
public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton=14943;
@StyleRes
public static final int Widget_MaterialComponents_MaterialCalendar_Item=14944;
@StyleRes
public static final int Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton=14945;
@StyleRes
public static final int Widget_MaterialComponents_MaterialCalendar_MonthTextView=14946;
@StyleRes
public static final int Widget_MaterialComponents_MaterialCalendar_Year=14947;
/**
 * YearNavigationButton is listed before Year_Selected and Year_Today but numbered after them:
 * 14950 against 14948 and 14949.
 */
@StyleRes
public static final int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton=14950;
@StyleRes
public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected=14948;
@StyleRes
public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today=14949;
/**
 * From here on, declaration order and numeric order agree again, starting at 14951.
 */
@StyleRes
public static final int Widget_MaterialComponents_NavigationView=14951;
@StyleRes
public static final int Widget_MaterialComponents_PopupMenu=14952;
@StyleRes
public static final int Widget_MaterialComponents_PopupMenu_ContextMenu=14953;
@StyleRes
public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow=14954;
@StyleRes
public static final int Widget_MaterialComponents_PopupMenu_Overflow=14955;
@StyleRes
public static final int Widget_MaterialComponents_ProgressIndicator=14956;
@StyleRes
public static final int Widget_MaterialComponents_ShapeableImageView=14957;
@StyleRes
public static final int Widget_MaterialComponents_Slider=14958;
@StyleRes
public static final int Widget_MaterialComponents_Snackbar=14959;
@StyleRes
public static final int Widget_MaterialComponents_Snackbar_FullWidth=14960;
@StyleRes
public static final int Widget_MaterialComponents_Snackbar_TextView=14961;
@StyleRes
public static final int Widget_MaterialComponents_TabLayout=14962;
@StyleRes
public static final int Widget_MaterialComponents_TabLayout_Colored=14963;
@StyleRes
public static final int Widget_MaterialComponents_TabLayout_PrimarySurface=14964;
@StyleRes
public static final int Widget_MaterialComponents_TextInputEditText_FilledBox=14965;
@StyleRes
public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense=14966;
@StyleRes
public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox=14967;
@StyleRes
public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense=14968;
@StyleRes
public static final int Widget_MaterialComponents_TextInputLayout_FilledBox=14969;
@StyleRes
public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense=14970;
@StyleRes
public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu=14971;
@StyleRes
public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu=14972;
@StyleRes
public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox=14973;
@StyleRes
public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense=14974;
@StyleRes
public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu=14975;
@StyleRes
public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu=14976;
@StyleRes
public static final int Widget_MaterialComponents_TextView=14977;
@StyleRes
public static final int Widget_MaterialComponents_TimePicker=14978;
@StyleRes
public static final int Widget_MaterialComponents_TimePicker_Button=14979;
@StyleRes
public static final int Widget_MaterialComponents_TimePicker_Clock=14980;
@StyleRes
public static final int Widget_MaterialComponents_TimePicker_Display=14981;
@StyleRes
public static final int Widget_MaterialComponents_TimePicker_Display_TextInputEditText=14982;
@StyleRes
public static final int Widget_MaterialComponents_TimePicker_ImageButton=14983;
@StyleRes
public static final int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance=14984;
@StyleRes
public static final int Widget_MaterialComponents_Toolbar=14985;
@StyleRes
public static final int Widget_MaterialComponents_Toolbar_Primary=14986;
@StyleRes
public static final int Widget_MaterialComponents_Toolbar_PrimarySurface=14987;
@StyleRes
public static final int Widget_MaterialComponents_Toolbar_Surface=14988;
@StyleRes
public static final int Widget_MaterialComponents_Tooltip=14989;
/**
 * Both listing and numbering place MaterialComponents ahead of MaterialProgressBar because C sorts
 * before P. So this block follows directly at 14990 after Tooltip at 14989.
 */
@StyleRes
public static final int Widget_MaterialProgressBar_ProgressBar=14990;
@StyleRes
public static final int Widget_MaterialProgressBar_ProgressBar_Horizontal=14991;
@StyleRes
public static final int Widget_MaterialProgressBar_ProgressBar_Horizontal_NoPadding=14992;
@StyleRes
public static final int Widget_MaterialProgressBar_ProgressBar_Large=14993;
@StyleRes
public static final int Widget_MaterialProgressBar_ProgressBar_Large_NoPadding=14994;
@StyleRes
public static final int Widget_MaterialProgressBar_ProgressBar_NoPadding=14995;
@StyleRes
public static final int Widget_MaterialProgressBar_ProgressBar_Small=14996;
@StyleRes
public static final int Widget_MaterialProgressBar_ProgressBar_Small_NoPadding=14997;
/**
 * DrareZo (14998) falls between MaterialProgressBar and Support by the same character-code rule.
 */
@StyleRes
public static final int Widget_DrareZo_BottomSheet=14998;
@StyleRes
public static final int Widget_Support_CoordinatorLayout=14999;
/**
 * Every uppercase Widget_ name sorts before lowercase names. So buttonBarNegative starts the
 * lowercase run at exactly 15000, right after Widget_Support_CoordinatorLayout (14999).
 */
@StyleRes
public static final int buttonBarNegative=15000;
@StyleRes
public static final int buttonBarNeutral=15001;
@StyleRes
public static final int buttonBarPositive=15002;
@StyleRes
public static final int change_head_dialog=15003;
@StyleRes
public static final int common_dialog=15004;
@StyleRes
public static final int dialog=15005;
@StyleRes
public static final int dialog_animations=15006;
@StyleRes
public static final int loading_dialog=15007;
@StyleRes
public static final int mc_action_sheet_style=15008;
@StyleRes
public static final int mc_tips_dialog_wrap=15009;
@StyleRes
public static final int notAnimation=15010;
@StyleRes
public static final int org_sync_dialog=15011;
@StyleRes
public static final int p_start_login_hint=15012;
@StyleRes
public static final int permission_PermissionActivity=15013;
@StyleRes
public static final int progressBarBlue=15014;
@StyleRes
public static final int session_menu_dialog_style=15015;
/**
 * The ucrop_ names follow their mixed-case spelling exactly. Any reference must use that case,
 * because a differently cased name is a different field.
 */
@StyleRes
public static final int ucrop_ImageViewWidgetIcon=15016;
@StyleRes
public static final int ucrop_TextViewCropAspectRatio=15017;
@StyleRes
public static final int ucrop_TextViewWidgetText=15018;
@StyleRes
public static final int ucrop_WrapperIconState=15019;
@StyleRes
public static final int ucrop_WrapperRotateButton=15020;
@StyleRes
public static final int umeng_socialize_action_bar_item_im=15021;
@StyleRes
public static final int umeng_socialize_action_bar_item_tv=15022;
@StyleRes
public static final int umeng_socialize_action_bar_itemlayout=15023;
@StyleRes
public static final int umeng_socialize_dialog_anim_fade=15024;
@StyleRes
public static final int umeng_socialize_dialog_animations=15025;
@StyleRes
public static final int umeng_socialize_divider=15026;
@StyleRes
public static final int umeng_socialize_edit_padding=15027;
@StyleRes
public static final int umeng_socialize_list_item=15028;
@StyleRes
public static final int umeng_socialize_popup_dialog=15029;
@StyleRes
public static final int umeng_socialize_popup_dialog_anim=15030;
/**
 * Last style ID, 15031. The next style number would be 15032.
 */
@StyleRes
public static final int umeng_socialize_shareboard_animation=15031;

    }

    public static final class string {
	/**
	 * String resource IDs run without a gap from 10920 to 11068, 149 entries, one per field. They
	 * stay well clear of the style range below, so no ID is shared between the two classes. A new
	 * entry inserted in sorted position shifts every later value by one.
	 */
/**
 * Each field is ordered by plain character code, so uppercase comes before lowercase. That is why
 * Request_for_friends (10920) comes before every abc_ entry.
 */
@StringRes
public static final int Request_for_friends=10920;
@StringRes
public static final int abc_action_bar_home_description=10921;
@StringRes
public static final int abc_action_bar_up_description=10922;
@StringRes
public static final int abc_action_menu_overflow_description=10923;
@StringRes
public static final int abc_action_mode_done=10924;
@StringRes
public static final int abc_activity_chooser_view_see_all=10925;
@StringRes
public static final int abc_activitychooserview_choose_application=10926;
@StringRes
public static final int abc_capital_off=10927;
@StringRes
public static final int abc_capital_on=10928;
@StringRes
public static final int abc_menu_alt_shortcut_label=10929;
@StringRes
public static final int abc_menu_ctrl_shortcut_label=10930;
@StringRes
public static final int abc_menu_delete_shortcut_label=10931;
@StringRes
public static final int abc_menu_enter_shortcut_label=10932;
@StringRes
public static final int abc_menu_function_shortcut_label=10933;
@StringRes
public static final int abc_menu_meta_shortcut_label=10934;
@StringRes
public static final int abc_menu_shift_shortcut_label=10935;
@StringRes
public static final int abc_menu_space_shortcut_label=10936;
@StringRes
public static final int abc_menu_sym_shortcut_label=10937;
@StringRes
public static final int abc_prepend_shortcut_label=10938;
@StringRes
public static final int abc_search_hint=10939;
@StringRes
public static final int abc_searchview_description_clear=10940;
@StringRes
public static final int abc_searchview_description_query=10941;
@StringRes
public static final int abc_searchview_description_search=10942;
@StringRes
public static final int abc_searchview_description_submit=10943;
@StringRes
public static final int abc_searchview_description_voice=10944;
@StringRes
public static final int abc_shareactionprovider_share_with=10945;
@StringRes
public static final int abc_shareactionprovider_share_with_application=10946;
@StringRes
public static final int abc_toolbar_collapse_description=10947;
@StringRes
public static final int about=10948;
@StringRes
public static final int about_app_info=10949;
@StringRes
public static final int about_app_version=10950;
@StringRes
public static final int accept=10951;
@StringRes
public static final int access_splash_connect=10952;
@StringRes
public static final int account_and_safe=10953;
@StringRes
public static final int account_cancellation=10954;
@StringRes
public static final int account_cancellation_url=10955;
@StringRes
public static final int action_bar_close=10956;
@StringRes
public static final int action_done=10957;
@StringRes
public static final int action_send=10958;
@StringRes
public static final int action_settings=10959;
@StringRes
public static final int add=10960;
@StringRes
public static final int add_app=10961;
@StringRes
public static final int add_contact=10962;
@StringRes
public static final int add_friend=10963;
@StringRes
public static final int add_friend_failed=10964;
@StringRes
public static final int add_friend_success=10965;
@StringRes
public static final int add_group_admin_failed=10966;
@StringRes
public static final int add_member_permission_0=10967;
@StringRes
public static final int add_member_permission_1=10968;
@StringRes
public static final int add_new_contact=10969;
@StringRes
public static final int add_recent=10970;
@StringRes
public static final int add_to_exist_contact=10971;
@StringRes
public static final int add_to_mobile_address_list=10972;
@StringRes
public static final int add_to_special_focus=10973;
@StringRes
public static final int address_book=10974;
/**
 * This run keeps the same character-code order, with digits before uppercase letters. It goes from
 * 10975 to 10988 with no gaps. The names are fixed as written; any reference must match them
 * exactly, character for character.
 */
@StringRes
public static final int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F=10975;
@StringRes
public static final int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA=10976;
@StringRes
public static final int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E=10977;
@StringRes
public static final int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3=10978;
@StringRes
public static final int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536=10979;
@StringRes
public static final int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5=10980;
@StringRes
public static final int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E=10981;
@StringRes
public static final int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890=10982;
@StringRes
public static final int agc_6C6B3B93A39A541F47CB95B8F08281F4958C96852C1DF3FBF88375A342464B0F=10983;
@StringRes
public static final int agc_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B=10984;
@StringRes
public static final int agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B=10985;
@StringRes
public static final int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC=10986;
@StringRes
public static final int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F=10987;
@StringRes
public static final int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767=10988;
@StringRes
public static final int album_name_all=10989;
@StringRes
public static final int albums_permission_content=10990;
@StringRes
public static final int albums_permission_for_send_im=10991;
@StringRes
public static final int albums_permission_title=10992;
@StringRes
public static final int all=10993;
@StringRes
public static final int all_read=10994;
@StringRes
public static final int already_add=10995;
/**
 * A name that is a prefix of another comes first, so android (10996) sits before
 * android_push_ali_appkey (10997).
 */
@StringRes
public static final int android=10996;
/**
 * These fields hold only a resource ID, not the text. The value a caller gets depends on the
 * string resource this ID resolves to at runtime.
 */
@StringRes
public static final int android_push_ali_appkey=10997;
@StringRes
public static final int android_push_ali_appsecret=10998;
@StringRes
public static final int androidx_camera_default_config_provider=10999;
@StringRes
public static final int announcement_count_limit=11000;
@StringRes
public static final int apm_appagent_key=11001;
@StringRes
public static final int app_add=11002;
@StringRes
public static final int app_add_module=11003;
@StringRes
public static final int app_add_more_text=11004;
@StringRes
public static final int app_add_tips=11005;
@StringRes
public static final int app_added=11006;
@StringRes
public static final int app_chooser=11007;
@StringRes
public static final int app_comment=11008;
@StringRes
public static final int app_connect_package=11009;
@StringRes
public static final int app_identifier=11010;
@StringRes
public static final int app_installing=11011;
@StringRes
public static final int app_link_host=11012;
@StringRes
public static final int app_mark=11013;
@StringRes
public static final int app_name=11014;
@StringRes
public static final int app_name_en=11015;
@StringRes
public static final int app_name_jp=11016;
@StringRes
public static final int app_new_version_format=11017;
@StringRes
public static final int app_score_format=11018;
@StringRes
public static final int app_score_tips=11019;
@StringRes
public static final int app_search=11020;
@StringRes
public static final int app_set_always=11021;
@StringRes
public static final int app_seted_always=11022;
@StringRes
public static final int app_size=11023;
@StringRes
public static final int app_size_format=11024;
@StringRes
public static final int app_start=11025;
@StringRes
public static final int app_tab_allways=11026;
@StringRes
public static final int app_tab_shop=11027;
@StringRes
public static final int app_title=11028;
@StringRes
public static final int app_update_all=11029;
@StringRes
public static final int app_update_content_label=11030;
@StringRes
public static final int app_update_dialog_cancel=11031;
@StringRes
public static final int app_update_dialog_enter=11032;
@StringRes
public static final int app_update_dialog_title=11033;
@StringRes
public static final int app_update_dialog_update=11034;
@StringRes
public static final int app_update_format=11035;
@StringRes
public static final int app_update_no_wifi_tips=11036;
@StringRes
public static final int app_update_time=11037;
@StringRes
public static final int app_update_title_format=11038;
@StringRes
public static final int app_version=11039;
@StringRes
public static final int app_version_format=11040;
@StringRes
public static final int appbar_scrolling_view_behavior=11041;
@StringRes
public static final int application=11042;
@StringRes
public static final int application_id=11043;
@StringRes
public static final int apply_join=11044;
@StringRes
public static final int appstore=11045;
@StringRes
public static final int arrangement_task=11046;
@StringRes
public static final int assistant_content_cannot_empty=11047;
@StringRes
public static final int assistant_edit_content=11048;
@StringRes
public static final int assistant_input_hint=11049;
@StringRes
public static final int assistant_mass_send_to=11050;
@StringRes
public static final int assistant_select_receiver=11051;
@StringRes
public static final int assistant_send=11052;
@StringRes
public static final int attachment_download_begin=11053;
@StringRes
public static final int attachment_download_failed=11054;
@StringRes
public static final int attachment_download_successfully=11055;
@StringRes
public static final int back=11056;
@StringRes
public static final int back_index=11057;
@StringRes
public static final int bar_code_first=11058;
@StringRes
public static final int barcode_info=11059;
@StringRes
public static final int barcode_mode_fast=11060;
@StringRes
public static final int barcode_mode_high=11061;
@StringRes
public static final int barcode_mode_low=11062;
@StringRes
public static final int barcode_mode_normal=11063;
@StringRes
public static final int barscan=11064;
/**
 * Uppercase H sorts before lowercase a, so base_Host (11065) precedes base_appkey (11066).
 * Renaming it to lowercase would move it and renumber its neighbours.
 */
@StringRes
public static final int base_Host=11065;
@StringRes
public static final int base_appkey=11066;
@StringRes
public static final int base_group_assistant=11067;
/**
 * Last string ID, 11068. The next string number would be 11069.
 */
@StringRes
public static final int base_im=11068;

    /**
     * The lowercase nested class name follows the Android R.string layout, so callers write
     * R2.string.name. Values run from 12820 to 13136, one apart in name order. That is 13136 -
     * 12820 + 1 = 317 ids, with no gaps or repeats. If two names shared a value, a switch using
     * both as case labels would fail to compile with a duplicate label.
     */
        /**
         * StringRes lets Android lint flag one of these ints when it is passed where a different
         * resource kind, such as a drawable id, is expected. It changes nothing at runtime, and
         * the field is still a plain int. 12820 is the lowest value in the class.
         */
        @StringRes
        public static final int p_contacts_vcard_sheet_mail = 12820;
        @StringRes
        public static final int p_contacts_vcard_sheet_save_phone = 12821;
        @StringRes
        public static final int p_contacts_vcard_sheet_send_sms = 12822;
        @StringRes
        public static final int p_contacts_vcard_sheet_update_contact = 12823;
        @StringRes
        public static final int p_contacts_view_organization = 12824;
        @StringRes
        public static final int p_custom_doc_attachment_transform_failed = 12825;
        @StringRes
        public static final int p_custom_fetch_doc_detail_failed = 12826;
        /**
         * Favorites ids start here and run to p_favorites_unsupported_type_send_tips at 12847,
         * giving 12847 - 12827 + 1 = 21 consecutive values.
         */
        @StringRes
        public static final int p_favorites_add_time_format = 12827;
        @StringRes
        public static final int p_favorites_delete = 12828;
        @StringRes
        public static final int p_favorites_delete_success = 12829;
        @StringRes
        public static final int p_favorites_delete_tip = 12830;
        @StringRes
        public static final int p_favorites_detail = 12831;
        @StringRes
        public static final int p_favorites_download_failed = 12832;
        @StringRes
        public static final int p_favorites_forward = 12833;
        @StringRes
        public static final int p_favorites_known = 12834;
        @StringRes
        public static final int p_favorites_location_label = 12835;
        @StringRes
        public static final int p_favorites_merge_msg_list_title = 12836;
        @StringRes
        public static final int p_favorites_select = 12837;
        @StringRes
        public static final int p_favorites_select_all = 12838;
        @StringRes
        public static final int p_favorites_select_title = 12839;
        @StringRes
        public static final int p_favorites_send = 12840;
        @StringRes
        public static final int p_favorites_send_failed = 12841;
        @StringRes
        public static final int p_favorites_send_failed_for_no_access = 12842;
        @StringRes
        public static final int p_favorites_send_success = 12843;
        @StringRes
        public static final int p_favorites_title = 12844;
        @StringRes
        public static final int p_favorites_unknown_fav = 12845;
        @StringRes
        public static final int p_favorites_unsupported_type_forward_tips = 12846;
        @StringRes
        public static final int p_favorites_unsupported_type_send_tips = 12847;
        @StringRes
        public static final int p_hybird_no_read_phone_state_tip = 12848;
        /**
         * Name order follows character codes, and '_' sorts before 'd'. So
         * p_main__error_no_disk_space takes 12849, ahead of p_main_downloading_no_percent at
         * 12850. The double underscore is part of the field name, and references must spell it
         * exactly that way.
         */
        @StringRes
        public static final int p_main__error_no_disk_space = 12849;
        @StringRes
        public static final int p_main_downloading_no_percent = 12850;
        @StringRes
        public static final int p_main_downloading_percent = 12851;
        @StringRes
        public static final int p_main_h5_identifier = 12852;
        @StringRes
        public static final int p_main_login_failed = 12853;
        @StringRes
        public static final int p_main_pull_down_view_last_app = 12854;
        @StringRes
        public static final int p_main_search_category_tips = 12855;
        @StringRes
        public static final int p_main_set_contact_hints = 12856;
        /**
         * Me ids run from 12857 to 12899, giving 12899 - 12857 + 1 = 43 values.
         */
        @StringRes
        public static final int p_me_about_copy_right = 12857;
        @StringRes
        public static final int p_me_about_title = 12858;
        @StringRes
        public static final int p_me_about_version = 12859;
        @StringRes
        public static final int p_me_about_version_introduce = 12860;
        @StringRes
        public static final int p_me_about_version_newest = 12861;
        @StringRes
        public static final int p_me_about_version_upgrade = 12862;
        @StringRes
        public static final int p_me_edit = 12863;
        @StringRes
        public static final int p_me_favorite = 12864;
        @StringRes
        public static final int p_me_feedback_success = 12865;
        @StringRes
        public static final int p_me_input_feedback = 12866;
        @StringRes
        public static final int p_me_mail = 12867;
        @StringRes
        public static final int p_me_my_account = 12868;
        @StringRes
        public static final int p_me_my_dept_position = 12869;
        @StringRes
        public static final int p_me_my_emp_status = 12870;
        @StringRes
        public static final int p_me_my_employee_no = 12871;
        @StringRes
        public static final int p_me_my_head = 12872;
        @StringRes
        public static final int p_me_my_info = 12873;
        @StringRes
        public static final int p_me_my_mail = 12874;
        @StringRes
        public static final int p_me_my_name = 12875;
        @StringRes
        public static final int p_me_my_no_state = 12876;
        @StringRes
        public static final int p_me_my_phone = 12877;
        @StringRes
        public static final int p_me_my_phone_msg = 12878;
        @StringRes
        public static final int p_me_my_qrcode = 12879;
        @StringRes
        public static final int p_me_my_qrcode_scan = 12880;
        @StringRes
        public static final int p_me_my_qrcode_title = 12881;
        @StringRes
        public static final int p_me_my_sex = 12882;
        @StringRes
        public static final int p_me_my_state = 12883;
        @StringRes
        public static final int p_me_my_state_business_trip = 12884;
        @StringRes
        public static final int p_me_my_state_common = 12885;
        @StringRes
        public static final int p_me_my_state_edit = 12886;
        @StringRes
        public static final int p_me_my_state_input = 12887;
        @StringRes
        public static final int p_me_my_state_meet = 12888;
        @StringRes
        public static final int p_me_my_state_save = 12889;
        @StringRes
        public static final int p_me_my_state_save_success = 12890;
        @StringRes
        public static final int p_me_my_state_vacation = 12891;
        @StringRes
        public static final int p_me_my_state_work = 12892;
        @StringRes
        public static final int p_me_please_wait_qrcode = 12893;
        @StringRes
        public static final int p_me_setting = 12894;
        @StringRes
        public static final int p_me_setting_call_reminder = 12895;
        @StringRes
        public static final int p_me_setting_clear = 12896;
        @StringRes
        public static final int p_me_setting_new_msg_sys_notification = 12897;
        @StringRes
        public static final int p_me_setting_new_msg_sys_setting = 12898;
        @StringRes
        public static final int p_me_wallet = 12899;
        /**
         * Search ids run from 12900 to 12925, giving 26 values. The next group starts directly at
         * 12926, so nothing here is free for a new search entry without moving later ids.
         */
        @StringRes
        public static final int p_search_chat_history_clear = 12900;
        @StringRes
        public static final int p_search_click_to_refresh = 12901;
        @StringRes
        public static final int p_search_history = 12902;
        @StringRes
        public static final int p_search_mobile_format = 12903;
        @StringRes
        public static final int p_search_network_error_tip = 12904;
        @StringRes
        public static final int p_search_no_contact_number = 12905;
        @StringRes
        public static final int p_search_no_result_tip = 12906;
        @StringRes
        public static final int p_search_no_search_history = 12907;
        @StringRes
        public static final int p_search_phone_no_format = 12908;
        @StringRes
        public static final int p_search_relative_group_member_format = 12909;
        @StringRes
        public static final int p_search_relative_record_count_format = 12910;
        @StringRes
        public static final int p_search_tab_all = 12911;
        @StringRes
        public static final int p_search_tab_app = 12912;
        @StringRes
        public static final int p_search_tab_chat_record = 12913;
        @StringRes
        public static final int p_search_tab_contacts = 12914;
        @StringRes
        public static final int p_search_tab_dept = 12915;
        @StringRes
        public static final int p_search_tab_group_chat = 12916;
        @StringRes
        public static final int p_search_tab_latest_contact = 12917;
        @StringRes
        public static final int p_search_tab_subscriptions = 12918;
        @StringRes
        public static final int p_search_tel_format = 12919;
        @StringRes
        public static final int p_search_view_more_app = 12920;
        @StringRes
        public static final int p_search_view_more_chat_history = 12921;
        @StringRes
        public static final int p_search_view_more_contacts = 12922;
        @StringRes
        public static final int p_search_view_more_dept = 12923;
        @StringRes
        public static final int p_search_view_more_group = 12924;
        @StringRes
        public static final int p_search_view_more_subscription = 12925;
        /**
         * Session ids start here and run to the end of the class at 13136, giving 13136 - 12926 +
         * 1 = 211 values. This makes session the largest group by far.
         */
        @StringRes
        public static final int p_session_action_done = 12926;
        @StringRes
        public static final int p_session_action_multi_select = 12927;
        @StringRes
        public static final int p_session_action_send = 12928;
        @StringRes
        public static final int p_session_action_view = 12929;
        @StringRes
        public static final int p_session_add_todo_flag_failed = 12930;
        @StringRes
        public static final int p_session_add_todo_flag_success = 12931;
        @StringRes
        public static final int p_session_added_favorites = 12932;
        @StringRes
        public static final int p_session_apply_to_add_group = 12933;
        @StringRes
        public static final int p_session_audio_convert_failed_retry = 12934;
        @StringRes
        public static final int p_session_audio_convert_failed_tip = 12935;
        @StringRes
        public static final int p_session_audio_record_normal = 12936;
        @StringRes
        public static final int p_session_audio_record_pressed = 12937;
        @StringRes
        public static final int p_session_audio_record_warning = 12938;
        @StringRes
        public static final int p_session_audio_record_withdraw = 12939;
        @StringRes
        public static final int p_session_audio_recording = 12940;
        @StringRes
        public static final int p_session_can_not_view_history_msgs = 12941;
        @StringRes
        public static final int p_session_cancel = 12942;
        @StringRes
        public static final int p_session_cannot_fav_unsupported_msg = 12943;
        @StringRes
        public static final int p_session_cannot_forward_unsupported_msg = 12944;
        @StringRes
        public static final int p_session_chat_audio_tips_mode = 12945;
        @StringRes
        public static final int p_session_chat_audio_tips_receiver = 12946;
        @StringRes
        public static final int p_session_chat_audio_tips_speaker = 12947;
        @StringRes
        public static final int p_session_chat_audio_tips_switch = 12948;
        @StringRes
        public static final int p_session_chat_coco_view_details = 12949;
        @StringRes
        public static final int p_session_chat_file_expire = 12950;
        @StringRes
        public static final int p_session_chat_file_info = 12951;
        @StringRes
        public static final int p_session_chat_file_not_download = 12952;
        @StringRes
        public static final int p_session_chat_file_redownload = 12953;
        @StringRes
        public static final int p_session_chat_group_name = 12954;
        @StringRes
        public static final int p_session_chat_not_support_fav_type = 12955;
        @StringRes
        public static final int p_session_chat_pop_menu_msg_todo = 12956;
        @StringRes
        public static final int p_session_chat_setting = 12957;
        @StringRes
        public static final int p_session_chat_still_redownload = 12958;
        @StringRes
        public static final int p_session_click_to_retry = 12959;
        @StringRes
        public static final int p_session_close = 12960;
        @StringRes
        public static final int p_session_confirm_delete = 12961;
        @StringRes
        public static final int p_session_connecting = 12962;
        @StringRes
        public static final int p_session_create_department_group = 12963;
        @StringRes
        public static final int p_session_create_group = 12964;
        @StringRes
        public static final int p_session_cur_audio_receiver = 12965;
        @StringRes
        public static final int p_session_cur_audio_speaker = 12966;
        @StringRes
        public static final int p_session_delete = 12967;
        @StringRes
        public static final int p_session_depart_group_apply_tip = 12968;
        @StringRes
        public static final int p_session_depart_group_dismiss = 12969;
        @StringRes
        public static final int p_session_department_group_limit_tip = 12970;
        @StringRes
        public static final int p_session_deving = 12971;
        @StringRes
        public static final int p_session_dissmiss_group = 12972;
        @StringRes
        public static final int p_session_dissmiss_group_failed = 12973;
        @StringRes
        public static final int p_session_dissmiss_group_tip = 12974;
        @StringRes
        public static final int p_session_done = 12975;
        @StringRes
        public static final int p_session_download_document_failed = 12976;
        @StringRes
        public static final int p_session_fav_contain_unsupported_msg_tip = 12977;
        @StringRes
        public static final int p_session_fav_remaining_msg = 12978;
        @StringRes
        public static final int p_session_file_bucket_error_tips = 12979;
        @StringRes
        public static final int p_session_file_download_tips = 12980;
        @StringRes
        public static final int p_session_file_expire_tips = 12981;
        @StringRes
        public static final int p_session_file_preview = 12982;
        @StringRes
        public static final int p_session_file_state_audio_no_authority = 12983;
        @StringRes
        public static final int p_session_file_state_downloaded = 12984;
        @StringRes
        public static final int p_session_file_state_expired = 12985;
        @StringRes
        public static final int p_session_file_state_no_authority = 12986;
        @StringRes
        public static final int p_session_file_state_normal = 12987;
        @StringRes
        public static final int p_session_file_tran_clear = 12988;
        @StringRes
        public static final int p_session_file_tran_clear_tip = 12989;
        @StringRes
        public static final int p_session_file_tran_detail = 12990;
        @StringRes
        public static final int p_session_file_tran_search = 12991;
        @StringRes
        public static final int p_session_forward_audio_source_tips = 12992;
        @StringRes
        public static final int p_session_forward_contain_unsupported_msg_tip = 12993;
        @StringRes
        public static final int p_session_forward_remaining_msg = 12994;
        @StringRes
        public static final int p_session_got_new_msg = 12995;
        @StringRes
        public static final int p_session_group_coco_space = 12996;
        @StringRes
        public static final int p_session_group_dismiss_group_remind_mgs = 12997;
        @StringRes
        public static final int p_session_group_dismiss_remind_mgs = 12998;
        /**
         * The suffix on these four names happens to equal their offset from
         * p_session_group_dismiss_remind_mgs: 12998 + 1 = 12999 through 12998 + 4 = 13002. That
         * holds only because the names sort next to each other. A new name sorting between them
         * would break the arithmetic, so code should reference each constant by name rather than
         * add to the base.
         */
        @StringRes
        public static final int p_session_group_dismiss_remind_mgs1 = 12999;
        @StringRes
        public static final int p_session_group_dismiss_remind_mgs2 = 13000;
        @StringRes
        public static final int p_session_group_dismiss_remind_mgs3 = 13001;
        @StringRes
        public static final int p_session_group_dismiss_remind_mgs4 = 13002;
        @StringRes
        public static final int p_session_group_dismissed_tip = 13003;
        @StringRes
        public static final int p_session_group_edit_brcode = 13004;
        @StringRes
        public static final int p_session_group_edit_brcode_save = 13005;
        @StringRes
        public static final int p_session_group_edit_brcode_scan = 13006;
        @StringRes
        public static final int p_session_group_edit_bulltin = 13007;
        /**
         * Digits sort before '_', so p_session_group_edit_bulltin1 at 13008 sits between
         * p_session_group_edit_bulltin at 13007 and p_session_group_edit_bulltin_date at 13009. A
         * name with a numeric suffix therefore does not always land at the end of its family.
         */
        @StringRes
        public static final int p_session_group_edit_bulltin1 = 13008;
        @StringRes
        public static final int p_session_group_edit_bulltin_date = 13009;
        @StringRes
        public static final int p_session_group_edit_bulltin_del_msg = 13010;
        @StringRes
        public static final int p_session_group_edit_bulltin_del_title = 13011;
        @StringRes
        public static final int p_session_group_edit_bulltin_max = 13012;
        @StringRes
        public static final int p_session_group_edit_bulltin_read = 13013;
        @StringRes
        public static final int p_session_group_edit_bulltin_read_list = 13014;
        @StringRes
        public static final int p_session_group_edit_bulltin_text_length = 13015;
        @StringRes
        public static final int p_session_group_edit_bulltin_unread = 13016;
        @StringRes
        public static final int p_session_group_edit_group_name = 13017;
        @StringRes
        public static final int p_session_group_edit_head = 13018;
        @StringRes
        public static final int p_session_group_edit_id = 13019;
        @StringRes
        public static final int p_session_group_edit_info = 13020;
        @StringRes
        public static final int p_session_group_edit_input_name = 13021;
        @StringRes
        public static final int p_session_group_edit_name = 13022;
        @StringRes
        public static final int p_session_group_edit_new_bulltin = 13023;
        @StringRes
        public static final int p_session_group_edit_no_bulltin = 13024;
        @StringRes
        public static final int p_session_group_edit_no_hint = 13025;
        @StringRes
        public static final int p_session_group_edit_save = 13026;
        @StringRes
        public static final int p_session_group_manager_set = 13027;
        @StringRes
        public static final int p_session_group_member_addeds = 13028;
        @StringRes
        public static final int p_session_group_member_manager_set_success = 13029;
        @StringRes
        public static final int p_session_group_member_save_change = 13030;
        @StringRes
        public static final int p_session_group_member_select_none = 13031;
        @StringRes
        public static final int p_session_group_member_transfer = 13032;
        @StringRes
        public static final int p_session_group_member_transfer_group = 13033;
        @StringRes
        public static final int p_session_group_member_transfer_msg = 13034;
        @StringRes
        public static final int p_session_group_member_transfer_success = 13035;
        @StringRes
        public static final int p_session_group_name_conflict_tips = 13036;
        @StringRes
        public static final int p_session_group_notice = 13037;
        @StringRes
        public static final int p_session_group_recommend = 13038;
        @StringRes
        public static final int p_session_group_recommend_excluded = 13039;
        @StringRes
        public static final int p_session_group_recommend_extra = 13040;
        @StringRes
        public static final int p_session_group_recommend_same = 13041;
        @StringRes
        public static final int p_session_group_recommend_similar = 13042;
        @StringRes
        public static final int p_session_group_recommend_sure = 13043;
        @StringRes
        public static final int p_session_group_setting = 13044;
        @StringRes
        public static final int p_session_group_setting_cancel = 13045;
        @StringRes
        public static final int p_session_group_setting_clear_history = 13046;
        @StringRes
        public static final int p_session_group_setting_clear_history_msg = 13047;
        @StringRes
        public static final int p_session_group_setting_coco = 13048;
        @StringRes
        public static final int p_session_group_setting_coco_dialog = 13049;
        @StringRes
        public static final int p_session_group_setting_coco_tips = 13050;
        @StringRes
        public static final int p_session_group_setting_complaint = 13051;
        @StringRes
        public static final int p_session_group_setting_complaint_tx_hint = 13052;
        @StringRes
        public static final int p_session_group_setting_delete = 13053;
        @StringRes
        public static final int p_session_group_setting_delete_comfirm = 13054;
        @StringRes
        public static final int p_session_group_setting_delete_member = 13055;
        @StringRes
        public static final int p_session_group_setting_delete_member_msg = 13056;
        @StringRes
        public static final int p_session_group_setting_dismiss = 13057;
        @StringRes
        public static final int p_session_group_setting_dismiss_tip = 13058;
        @StringRes
        public static final int p_session_group_setting_edit = 13059;
        @StringRes
        public static final int p_session_group_setting_file = 13060;
        @StringRes
        public static final int p_session_group_setting_group_manager = 13061;
        @StringRes
        public static final int p_session_group_setting_history = 13062;
        @StringRes
        public static final int p_session_group_setting_id = 13063;
        @StringRes
        public static final int p_session_group_setting_image = 13064;
        @StringRes
        public static final int p_session_group_setting_info = 13065;
        @StringRes
        public static final int p_session_group_setting_invite = 13066;
        @StringRes
        public static final int p_session_group_setting_invite_new = 13067;
        @StringRes
        public static final int p_session_group_setting_join_mode = 13068;
        @StringRes
        public static final int p_session_group_setting_manage = 13069;
        @StringRes
        public static final int p_session_group_setting_manage_group = 13070;
        @StringRes
        public static final int p_session_group_setting_manager = 13071;
        @StringRes
        public static final int p_session_group_setting_manager_msg = 13072;
        @StringRes
        public static final int p_session_group_setting_member = 13073;
        @StringRes
        public static final int p_session_group_setting_member_delete = 13074;
        @StringRes
        public static final int p_session_group_setting_member_num = 13075;
        @StringRes
        public static final int p_session_group_setting_message = 13076;
        @StringRes
        public static final int p_session_group_setting_mode_aid = 13077;
        @StringRes
        public static final int p_session_group_setting_mode_mute = 13078;
        @StringRes
        public static final int p_session_group_setting_mute = 13079;
        @StringRes
        public static final int p_session_group_setting_owner = 13080;
        @StringRes
        public static final int p_session_group_setting_quit = 13081;
        @StringRes
        public static final int p_session_group_setting_quit_msg = 13082;
        @StringRes
        public static final int p_session_group_setting_save = 13083;
        @StringRes
        public static final int p_session_group_setting_save_success = 13084;
        @StringRes
        public static final int p_session_group_setting_select_member = 13085;
        @StringRes
        public static final int p_session_group_setting_send = 13086;
        @StringRes
        public static final int p_session_group_setting_set_manager = 13087;
        @StringRes
        public static final int p_session_group_setting_share = 13088;
        @StringRes
        public static final int p_session_group_setting_star = 13089;
        @StringRes
        public static final int p_session_group_setting_sticky = 13090;
        @StringRes
        public static final int p_session_group_setting_transfer = 13091;
        @StringRes
        public static final int p_session_guide_msg = 13092;
        @StringRes
        public static final int p_session_join_group_success = 13093;
        @StringRes
        public static final int p_session_leave_group = 13094;
        @StringRes
        public static final int p_session_leave_group_failed = 13095;
        @StringRes
        public static final int p_session_leave_group_tip = 13096;
        @StringRes
        public static final int p_session_location_load_failed = 13097;
        @StringRes
        public static final int p_session_location_loading = 13098;
        @StringRes
        public static final int p_session_mark_read = 13099;
        @StringRes
        public static final int p_session_max_audio_record_format = 13100;
        @StringRes
        public static final int p_session_meixin = 13101;
        @StringRes
        public static final int p_session_mobile_not_remind_when_close = 13102;
        @StringRes
        public static final int p_session_mobile_remind_off = 13103;
        @StringRes
        public static final int p_session_mobile_remind_on = 13104;
        @StringRes
        public static final int p_session_mobile_remind_tip = 13105;
        @StringRes
        public static final int p_session_more = 13106;
        @StringRes
        public static final int p_session_msg_not_exist = 13107;
        @StringRes
        public static final int p_session_msg_notify_off_for_pc_login = 13108;
        @StringRes
        public static final int p_session_msg_notify_on_for_pc_login = 13109;
        @StringRes
        public static final int p_session_msg_recalled_failed = 13110;
        @StringRes
        public static final int p_session_name = 13111;
        @StringRes
        public static final int p_session_network_warning = 13112;
        @StringRes
        public static final int p_session_new_member_history_msgs = 13113;
        @StringRes
        public static final int p_session_no_connect = 13114;
        @StringRes
        public static final int p_session_no_content = 13115;
        @StringRes
        public static final int p_session_no_group_tip = 13116;
        @StringRes
        public static final int p_session_no_recent_app = 13117;
        @StringRes
        public static final int p_session_no_session_tip = 13118;
        @StringRes
        public static final int p_session_non_trace_img_placeholder = 13119;
        @StringRes
        public static final int p_session_non_trace_img_read_tips = 13120;
        @StringRes
        public static final int p_session_non_trace_message = 13121;
        @StringRes
        public static final int p_session_non_trace_screenshot = 13122;
        @StringRes
        public static final int p_session_non_trace_tips = 13123;
        @StringRes
        public static final int p_session_non_trace_txt_placeholder = 13124;
        @StringRes
        public static final int p_session_online_file_type = 13125;
        @StringRes
        public static final int p_session_pc_is_online = 13126;
        @StringRes
        public static final int p_session_recycler_image_transition_name = 13127;
        @StringRes
        public static final int p_session_remove_star_group = 13128;
        @StringRes
        public static final int p_session_roaming_action_select = 13129;
        @StringRes
        public static final int p_session_roaming_file_delete_tips = 13130;
        @StringRes
        public static final int p_session_roaming_file_tab_all = 13131;
        @StringRes
        public static final int p_session_roaming_file_tab_excel = 13132;
        @StringRes
        public static final int p_session_roaming_file_tab_other = 13133;
        @StringRes
        public static final int p_session_roaming_file_tab_pdf = 13134;
        @StringRes
        public static final int p_session_roaming_file_tab_ppt = 13135;
        /**
         * This is the highest value, 13136. Any constant added after it in name order would take
         * 13137 if the one-apart pattern is kept.
         */
        @StringRes
        public static final int p_session_roaming_file_tab_word = 13136;
    /**
     * The lowercase nested class name mirrors the resource type, so a constant is written as
     * R2.string.name at the use site.
     */
        /**
         * The values start at 13499 and rise by exactly one per entry down to 13855 on the last
         * line, giving 357 entries with no gaps and no repeats. Two names sharing a number would
         * be indistinguishable in a switch, and duplicate case labels would not compile.
         */
        public static final @StringRes int session_aid_group_unread_count = 13499;
        public static final @StringRes int session_aid_sn_unread_count = 13500;
        public static final @StringRes int session_call_record = 13501;
        public static final @StringRes int session_filter_all = 13502;
        public static final @StringRes int session_filter_group = 13503;
        public static final @StringRes int session_filter_service_no = 13504;
        public static final @StringRes int session_filter_unread = 13505;
        public static final @StringRes int session_group_aid = 13506;
        public static final @StringRes int session_group_aid_tips = 13507;
        public static final @StringRes int session_item_rich_text = 13508;
        public static final @StringRes int session_item_share = 13509;
        public static final @StringRes int session_message_record = 13510;
        public static final @StringRes int session_not_delete = 13511;
        public static final @StringRes int session_not_top = 13512;
        public static final @StringRes int session_session_shortcut_new_zoom = 13513;
        public static final @StringRes int session_shortcut_new_department_group = 13514;
        public static final @StringRes int session_shortcut_new_file_tran = 13515;
        public static final @StringRes int session_shortcut_new_groupchat = 13516;
        public static final @StringRes int session_shortcut_new_private_group = 13517;
        public static final @StringRes int session_shortcut_new_scan = 13518;
        public static final @StringRes int session_shortcut_new_search_group = 13519;
        public static final @StringRes int session_shortcut_new_video_audio = 13520;
        public static final @StringRes int session_sn_aid = 13521;
        public static final @StringRes int session_sn_aid_tips = 13522;
        public static final @StringRes int session_tip_add_group_aid = 13523;
        public static final @StringRes int session_tip_add_sn_aid = 13524;
        public static final @StringRes int session_tip_remove_group_aid = 13525;
        public static final @StringRes int session_tip_remove_sn_aid = 13526;
        /**
         * "sessions" sorts after every "session_" name because '_' (0x5F) comes before 's' (0x73).
         * That is why it gets 13527, right after session_tip_remove_sn_aid at 13526.
         */
        public static final @StringRes int sessions = 13527;
        public static final @StringRes int set_admin = 13528;
        public static final @StringRes int set_time = 13529;
        public static final @StringRes int setting_about = 13530;
        public static final @StringRes int setting_about_current_version = 13531;
        public static final @StringRes int setting_about_feedback = 13532;
        public static final @StringRes int setting_about_getting_new_version_tips = 13533;
        public static final @StringRes int setting_about_is_latest_version = 13534;
        public static final @StringRes int setting_about_privacy_policy = 13535;
        public static final @StringRes int setting_about_service_policy = 13536;
        public static final @StringRes int setting_about_update = 13537;
        public static final @StringRes int setting_about_update_version = 13538;
        public static final @StringRes int setting_about_version_introduction = 13539;
        public static final @StringRes int setting_account_safe = 13540;
        public static final @StringRes int setting_cache = 13541;
        public static final @StringRes int setting_change_area = 13542;
        public static final @StringRes int setting_change_success = 13543;
        public static final @StringRes int setting_close_lock = 13544;
        public static final @StringRes int setting_empty_chats = 13545;
        public static final @StringRes int setting_face_hints_text = 13546;
        public static final @StringRes int setting_face_protocol_text1 = 13547;
        public static final @StringRes int setting_face_protocol_text2 = 13548;
        public static final @StringRes int setting_finger_unlock_other_login = 13549;
        public static final @StringRes int setting_finish = 13550;
        public static final @StringRes int setting_float_ball_set = 13551;
        public static final @StringRes int setting_get_verify_code = 13552;
        public static final @StringRes int setting_invite_friend = 13553;
        public static final @StringRes int setting_language = 13554;
        public static final @StringRes int setting_lock_all = 13555;
        public static final @StringRes int setting_lock_face_set = 13556;
        public static final @StringRes int setting_lock_finger_set = 13557;
        public static final @StringRes int setting_lock_set = 13558;
        public static final @StringRes int setting_lock_set_reset = 13559;
        public static final @StringRes int setting_logout = 13560;
        public static final @StringRes int setting_mail_config = 13561;
        public static final @StringRes int setting_message_night_harass = 13562;
        public static final @StringRes int setting_message_night_harass_tips = 13563;
        public static final @StringRes int setting_message_show_content = 13564;
        public static final @StringRes int setting_message_vibration = 13565;
        public static final @StringRes int setting_message_voice = 13566;
        public static final @StringRes int setting_message_voice_vibration_tips = 13567;
        public static final @StringRes int setting_modify_phone_num = 13568;
        public static final @StringRes int setting_modify_pwd = 13569;
        public static final @StringRes int setting_new_msg = 13570;
        public static final @StringRes int setting_new_phone_num = 13571;
        public static final @StringRes int setting_open_lock = 13572;
        public static final @StringRes int setting_phone_num = 13573;
        public static final @StringRes int setting_save = 13574;
        public static final @StringRes int setting_set = 13575;
        public static final @StringRes int setting_share = 13576;
        public static final @StringRes int setting_unlock_forget_password = 13577;
        public static final @StringRes int setting_unlock_other_login = 13578;
        public static final @StringRes int setting_unset = 13579;
        public static final @StringRes int setting_verify_pwd = 13580;
        public static final @StringRes int setting_warning_exit = 13581;
        /**
         * The same rule puts "settings" at 13582, after setting_warning_exit at 13581. After that,
         * the "settings_" names continue from 13583.
         */
        public static final @StringRes int settings = 13582;
        public static final @StringRes int settings_about = 13583;
        public static final @StringRes int settings_check_new_version = 13584;
        public static final @StringRes int settings_discussion_message_off = 13585;
        public static final @StringRes int settings_exit = 13586;
        public static final @StringRes int settings_group_message_off = 13587;
        public static final @StringRes int settings_hide_offline = 13588;
        public static final @StringRes int settings_logout = 13589;
        public static final @StringRes int settings_message_dispatch_tips = 13590;
        public static final @StringRes int settings_message_remind = 13591;
        public static final @StringRes int settings_more_settings = 13592;
        public static final @StringRes int settings_multi_res_history = 13593;
        public static final @StringRes int settings_prefer_receiver_message = 13594;
        public static final @StringRes int settings_sound_on = 13595;
        public static final @StringRes int settings_switch_account = 13596;
        public static final @StringRes int settings_vibrate_on = 13597;
        public static final @StringRes int share_failed = 13598;
        public static final @StringRes int share_has_canceled = 13599;
        public static final @StringRes int share_qr_code = 13600;
        public static final @StringRes int share_success = 13601;
        public static final @StringRes int share_to_mc_friend = 13602;
        public static final @StringRes int share_to_other_platform = 13603;
        public static final @StringRes int short_text_for_test = 13604;
        public static final @StringRes int signature = 13605;
        public static final @StringRes int signature_send = 13606;
        public static final @StringRes int sip_connected = 13607;
        public static final @StringRes int sip_connecting = 13608;
        public static final @StringRes int sip_none = 13609;
        public static final @StringRes int sip_terminated = 13610;
        public static final @StringRes int sip_terminating = 13611;
        public static final @StringRes int skip = 13612;
        public static final @StringRes int slide_up_to_cancel = 13613;
        public static final @StringRes int slide_up_to_listen = 13614;
        public static final @StringRes int smart_phone_call = 13615;
        public static final @StringRes int sms = 13616;
        public static final @StringRes int sn_cancel_unfollow_msg = 13617;
        public static final @StringRes int sn_cate_0 = 13618;
        public static final @StringRes int sn_cate_1 = 13619;
        public static final @StringRes int sn_cate_other = 13620;
        public static final @StringRes int sn_chat_error_fotmat = 13621;
        public static final @StringRes int sn_chat_un_known_type = 13622;
        public static final @StringRes int sn_clear_content_success = 13623;
        public static final @StringRes int sn_code = 13624;
        public static final @StringRes int sn_dialog_title = 13625;
        public static final @StringRes int sn_failed_tips = 13626;
        public static final @StringRes int sn_i_known = 13627;
        public static final @StringRes int sn_install_module = 13628;
        public static final @StringRes int sn_loading = 13629;
        public static final @StringRes int sn_mika_scene_fail = 13630;
        public static final @StringRes int sn_msg_setting = 13631;
        public static final @StringRes int sn_need_install_module = 13632;
        public static final @StringRes int sn_no_permission_tips = 13633;
        public static final @StringRes int sn_no_subed = 13634;
        public static final @StringRes int sn_only_pc = 13635;
        public static final @StringRes int sn_rec_mode_aid = 13636;
        public static final @StringRes int sn_rec_mode_normal = 13637;
        public static final @StringRes int sn_subscribe = 13638;
        public static final @StringRes int sn_sweet_tips = 13639;
        public static final @StringRes int sn_tip_args_error = 13640;
        public static final @StringRes int sn_tip_complete = 13641;
        public static final @StringRes int sn_tip_connect = 13642;
        public static final @StringRes int sn_tip_connect_failure = 13643;
        public static final @StringRes int sn_tip_connect_waiting = 13644;
        public static final @StringRes int sn_tip_disconnetion = 13645;
        public static final @StringRes int sn_tip_enable_wifi = 13646;
        public static final @StringRes int sn_tip_failure = 13647;
        public static final @StringRes int sn_tip_restart_failure = 13648;
        public static final @StringRes int sn_tip_wait = 13649;
        public static final @StringRes int sn_tip_write_failure = 13650;
        public static final @StringRes int sn_un_sub_tips = 13651;
        public static final @StringRes int sn_unsubscribe = 13652;
        public static final @StringRes int sn_welcome_default = 13653;
        public static final @StringRes int sn_wifi = 13654;
        public static final @StringRes int sn_wifi_restart_fail = 13655;
        public static final @StringRes int sn_wifi_tip = 13656;
        public static final @StringRes int sn_wifi_tip_more = 13657;
        public static final @StringRes int sn_wifi_tip_reconnect = 13658;
        public static final @StringRes int sn_wifi_tip_scan_fail = 13659;
        public static final @StringRes int sn_wifi_title = 13660;
        public static final @StringRes int sns = 13661;
        public static final @StringRes int special_focus = 13662;
        public static final @StringRes int special_line = 13663;
        public static final @StringRes int speech_to_text_appkey_android = 13664;
        public static final @StringRes int speech_to_text_appkey_ios = 13665;
        public static final @StringRes int speech_to_text_host = 13666;
        public static final @StringRes int speech_to_text_secret_android = 13667;
        public static final @StringRes int speech_to_text_secret_ios = 13668;
        public static final @StringRes int splash_copyright = 13669;
        public static final @StringRes int srl_component_falsify = 13670;
        public static final @StringRes int srl_content_empty = 13671;
        public static final @StringRes int star_contact_fail = 13672;
        public static final @StringRes int star_contact_success = 13673;
        public static final @StringRes int start_to_create = 13674;
        public static final @StringRes int start_to_groupchat = 13675;
        public static final @StringRes int status_bar_notification_info_overflow = 13676;
        public static final @StringRes int sticker_api = 13677;
        public static final @StringRes int sticker_download = 13678;
        /**
         * Capital letters sort before the underscore: 'N' (0x4E) and 'T' (0x54) are lower than '_'
         * (0x5F). So every "strNotification..." and "strUpgrade..." name is placed ahead of every
         * "str_" name. The camel-case group runs from 13679 to 13702.
         */
        public static final @StringRes int strNetworkTipsCancelBtn = 13679;
        public static final @StringRes int strNetworkTipsConfirmBtn = 13680;
        public static final @StringRes int strNetworkTipsMessage = 13681;
        public static final @StringRes int strNetworkTipsTitle = 13682;
        public static final @StringRes int strNotificationClickToContinue = 13683;
        public static final @StringRes int strNotificationClickToInstall = 13684;
        public static final @StringRes int strNotificationClickToRetry = 13685;
        public static final @StringRes int strNotificationClickToView = 13686;
        public static final @StringRes int strNotificationDownloadError = 13687;
        public static final @StringRes int strNotificationDownloadSucc = 13688;
        public static final @StringRes int strNotificationDownloading = 13689;
        public static final @StringRes int strNotificationHaveNewVersion = 13690;
        public static final @StringRes int strToastCheckUpgradeError = 13691;
        public static final @StringRes int strToastCheckingUpgrade = 13692;
        public static final @StringRes int strToastYourAreTheLatestVersion = 13693;
        public static final @StringRes int strUpgradeDialogCancelBtn = 13694;
        public static final @StringRes int strUpgradeDialogContinueBtn = 13695;
        public static final @StringRes int strUpgradeDialogFeatureLabel = 13696;
        public static final @StringRes int strUpgradeDialogFileSizeLabel = 13697;
        public static final @StringRes int strUpgradeDialogInstallBtn = 13698;
        public static final @StringRes int strUpgradeDialogRetryBtn = 13699;
        public static final @StringRes int strUpgradeDialogUpdateTimeLabel = 13700;
        public static final @StringRes int strUpgradeDialogUpgradeBtn = 13701;
        public static final @StringRes int strUpgradeDialogVersionLabel = 13702;
        /**
         * The first "str_" name follows the last camel-case "str" name,
         * strUpgradeDialogVersionLabel at 13702, so it gets 13703.
         */
        public static final @StringRes int str_address = 13703;
        public static final @StringRes int str_baudrate = 13704;
        public static final @StringRes int str_bluetooth = 13705;
        public static final @StringRes int str_bluetooth_connect = 13706;
        public static final @StringRes int str_cancel = 13707;
        public static final @StringRes int str_cann_printer = 13708;
        public static final @StringRes int str_choice_printer_command = 13709;
        public static final @StringRes int str_confirm = 13710;
        public static final @StringRes int str_conn_devices = 13711;
        public static final @StringRes int str_conn_fail = 13712;
        public static final @StringRes int str_conn_receipt_and_label_continuity_print = 13713;
        public static final @StringRes int str_conn_state_connected = 13714;
        public static final @StringRes int str_conn_state_connecting = 13715;
        public static final @StringRes int str_conn_state_disconnect = 13716;
        public static final @StringRes int str_conn_successful = 13717;
        public static final @StringRes int str_connecting = 13718;
        public static final @StringRes int str_continuity_count = 13719;
        public static final @StringRes int str_continuityprinter = 13720;
        public static final @StringRes int str_cpcl_print = 13721;
        public static final @StringRes int str_cpclmode = 13722;
        public static final @StringRes int str_disconn = 13723;
        public static final @StringRes int str_disconnect = 13724;
        public static final @StringRes int str_disconnect_success = 13725;
        public static final @StringRes int str_enter_print_counts = 13726;
        public static final @StringRes int str_escmode = 13727;
        public static final @StringRes int str_interface_undefine = 13728;
        public static final @StringRes int str_ip = 13729;
        public static final @StringRes int str_label_print = 13730;
        public static final @StringRes int str_mode_change = 13731;
        public static final @StringRes int str_no_serialport = 13732;
        public static final @StringRes int str_port = 13733;
        public static final @StringRes int str_print_selftest = 13734;
        public static final @StringRes int str_print_xml = 13735;
        public static final @StringRes int str_printer_conn_normal = 13736;
        public static final @StringRes int str_printer_error = 13737;
        public static final @StringRes int str_printer_open_cover = 13738;
        public static final @StringRes int str_printer_out_of_paper = 13739;
        public static final @StringRes int str_printer_printmode_cpcl = 13740;
        public static final @StringRes int str_printer_printmode_esc = 13741;
        public static final @StringRes int str_printer_printmode_tsc = 13742;
        public static final @StringRes int str_receipt_print = 13743;
        public static final @StringRes int str_select_printer_id = 13744;
        public static final @StringRes int str_serialport = 13745;
        public static final @StringRes int str_serialport_connect = 13746;
        public static final @StringRes int str_serialport_path = 13747;
        public static final @StringRes int str_state = 13748;
        public static final @StringRes int str_state_query = 13749;
        public static final @StringRes int str_stop_continuityprint = 13750;
        public static final @StringRes int str_stop_continuityprint_success = 13751;
        public static final @StringRes int str_synchronous_print = 13752;
        public static final @StringRes int str_title_newdev = 13753;
        public static final @StringRes int str_title_pairedev = 13754;
        public static final @StringRes int str_tscmode = 13755;
        public static final @StringRes int str_tv_printcount = 13756;
        public static final @StringRes int str_usb = 13757;
        public static final @StringRes int str_usb_connect = 13758;
        public static final @StringRes int str_wifi = 13759;
        public static final @StringRes int str_wifi_connect = 13760;
        public static final @StringRes int str_wifi_ip = 13761;
        public static final @StringRes int str_wifi_port = 13762;
        /**
         * "submit" comes after the whole "str_" block because 'u' (0x75) is greater than 't'
         * (0x74) at the third character.
         */
        public static final @StringRes int submit = 13763;
        public static final @StringRes int submiting = 13764;
        public static final @StringRes int success_operation = 13765;
        public static final @StringRes int success_setting_clear = 13766;
        public static final @StringRes int switch_account = 13767;
        public static final @StringRes int switch_account_progressing = 13768;
        public static final @StringRes int switch_camera = 13769;
        public static final @StringRes int switch_to_cellphone = 13770;
        public static final @StringRes int switch_to_telephone = 13771;
        public static final @StringRes int sync = 13772;
        public static final @StringRes int sync_chat_record = 13773;
        public static final @StringRes int synchronous = 13774;
        public static final @StringRes int syncing = 13775;
        public static final @StringRes int sys_key = 13776;
        public static final @StringRes int system_default_channel = 13777;
        public static final @StringRes int team_bubble_tips = 13778;
        public static final @StringRes int team_share_comment_at_you = 13779;
        public static final @StringRes int team_task_comment_at_you = 13780;
        public static final @StringRes int team_update_task_progress = 13781;
        public static final @StringRes int team_work_description = 13782;
        public static final @StringRes int thank_feedback = 13783;
        public static final @StringRes int the_msg_recall = 13784;
        public static final @StringRes int theme = 13785;
        public static final @StringRes int three_hour = 13786;
        public static final @StringRes int tim_server_ip = 13787;
        public static final @StringRes int tim_sevret_key = 13788;
        public static final @StringRes int tip_chat_too_fast = 13789;
        public static final @StringRes int tip_chat_word_too_long = 13790;
        public static final @StringRes int tip_emoji_too_long = 13791;
        public static final @StringRes int tip_group_not_login = 13792;
        public static final @StringRes int tip_jid_null = 13793;
        public static final @StringRes int tip_net_unavailable = 13794;
        public static final @StringRes int tips_ad_fail = 13795;
        public static final @StringRes int tips_ad_load = 13796;
        public static final @StringRes int tips_ad_time = 13797;
        public static final @StringRes int tips_auth_client_failed = 13798;
        public static final @StringRes int tips_auth_fail = 13799;
        public static final @StringRes int tips_authing_client = 13800;
        public static final @StringRes int tips_baidumap_fail = 13801;
        public static final @StringRes int tips_chat_gallery_limit = 13802;
        public static final @StringRes int tips_check_module = 13803;
        public static final @StringRes int tips_checkin_success = 13804;
        public static final @StringRes int tips_choose_self = 13805;
        public static final @StringRes int tips_choose_without_access = 13806;
        public static final @StringRes int tips_chooser_limit = 13807;
        public static final @StringRes int tips_configuration = 13808;
        public static final @StringRes int tips_contact_choose_null = 13809;
        public static final @StringRes int tips_contact_del = 13810;
        public static final @StringRes int tips_cutting_fail = 13811;
        public static final @StringRes int tips_dialog = 13812;
        public static final @StringRes int tips_dicussion_del = 13813;
        public static final @StringRes int tips_dicussion_del_fail = 13814;
        public static final @StringRes int tips_discussion_timeout = 13815;
        public static final @StringRes int tips_download_module = 13816;
        public static final @StringRes int tips_download_too_much = 13817;
        public static final @StringRes int tips_download_unable = 13818;
        public static final @StringRes int tips_email_null = 13819;
        public static final @StringRes int tips_fav_fail = 13820;
        public static final @StringRes int tips_fav_success = 13821;
        public static final @StringRes int tips_feedback_send = 13822;
        public static final @StringRes int tips_group_del = 13823;
        public static final @StringRes int tips_group_del_fail = 13824;
        public static final @StringRes int tips_i_known = 13825;
        public static final @StringRes int tips_initialize_fail = 13826;
        public static final @StringRes int tips_initialize_ing = 13827;
        public static final @StringRes int tips_invite_clear_dialog = 13828;
        public static final @StringRes int tips_lack_module = 13829;
        public static final @StringRes int tips_load_fail = 13830;
        public static final @StringRes int tips_login_again = 13831;
        public static final @StringRes int tips_login_fail = 13832;
        public static final @StringRes int tips_module_choose_null = 13833;
        public static final @StringRes int tips_module_delete = 13834;
        public static final @StringRes int tips_module_download_failed = 13835;
        public static final @StringRes int tips_module_download_success = 13836;
        public static final @StringRes int tips_module_favorite_fail = 13837;
        public static final @StringRes int tips_module_favorite_success = 13838;
        public static final @StringRes int tips_module_id_null = 13839;
        public static final @StringRes int tips_module_install_fail = 13840;
        public static final @StringRes int tips_module_install_success = 13841;
        public static final @StringRes int tips_module_lack_re_download = 13842;
        public static final @StringRes int tips_module_list = 13843;
        public static final @StringRes int tips_module_list_fail = 13844;
        public static final @StringRes int tips_module_list_success = 13845;
        public static final @StringRes int tips_module_no_upgrade = 13846;
        public static final @StringRes int tips_module_nofile = 13847;
        public static final @StringRes int tips_module_permissions_delete = 13848;
        public static final @StringRes int tips_module_permissions_get = 13849;
        public static final @StringRes int tips_module_unfavorite_fail = 13850;
        public static final @StringRes int tips_module_unfavorite_success = 13851;
        public static final @StringRes int tips_module_uninstall_fail = 13852;
        public static final @StringRes int tips_module_uninstall_success = 13853;
        public static final @StringRes int tips_module_update_fail = 13854;
        /**
         * The last value is 13855. Checking the count: 13855 - 13499 + 1 = 357, which matches the
         * number of fields in this class, so the run has no holes.
         */
        public static final @StringRes int tips_module_update_success = 13855;
    }

    public static final class layout {
    /**
     * Ids of layout resources, the kind passed to LayoutInflater.inflate or setContentView. Every
     * field is a static final int with a literal value, so it is a compile-time constant. javac
     * copies the number into every class that reads it, so a changed value only reaches classes
     * recompiled against it. Being constants, the fields can also serve as switch case labels and
     * annotation arguments.
     */
        /**
         * Values run without gaps from 10713 to 10854, giving 10854 - 10713 + 1 = 142 layouts.
         * They rise in the same order as the names sorted by character code. This block does not
         * overlap the integer block (10012 to 10080) or the ids block (7686 to 7812), so each
         * number names exactly one entry in this class. A new value has to keep that true.
         */
        @LayoutRes public static final int view_chat_location_right = 10713;
        @LayoutRes public static final int view_chat_new_msg = 10714;
        @LayoutRes public static final int view_chat_pop_item_popup_list = 10715;
        @LayoutRes public static final int view_chat_popup_list = 10716;
        @LayoutRes public static final int view_chat_record = 10717;
        @LayoutRes public static final int view_chat_record_edit_bottom_bar = 10718;
        @LayoutRes public static final int view_chat_redpack_left = 10719;
        @LayoutRes public static final int view_chat_redpack_right = 10720;
        @LayoutRes public static final int view_chat_reply_layout = 10721;
        @LayoutRes public static final int view_chat_setting_top_item = 10722;
        @LayoutRes public static final int view_chat_share_left = 10723;
        @LayoutRes public static final int view_chat_share_right = 10724;
        @LayoutRes public static final int view_chat_taskmng_left = 10725;
        @LayoutRes public static final int view_chat_taskmng_right = 10726;
        @LayoutRes public static final int view_chat_team_mng_notice = 10727;
        @LayoutRes public static final int view_chat_video_left = 10728;
        @LayoutRes public static final int view_chat_video_right = 10729;
        @LayoutRes public static final int view_chooser_groups_item = 10730;
        @LayoutRes public static final int view_chooser_item = 10731;
        @LayoutRes public static final int view_common_choose_listview = 10732;
        @LayoutRes public static final int view_common_contact = 10733;
        @LayoutRes public static final int view_common_custom_actionbar = 10734;
        @LayoutRes public static final int view_common_line = 10735;
        @LayoutRes public static final int view_common_line_margin_left = 10736;
        @LayoutRes public static final int view_common_line_margin_top = 10737;
        @LayoutRes public static final int view_common_line_margin_top10 = 10738;
        @LayoutRes public static final int view_common_line_vertical = 10739;
        @LayoutRes public static final int view_common_listview = 10740;
        @LayoutRes public static final int view_common_listview_empty = 10741;
        @LayoutRes public static final int view_common_poplistview = 10742;
        @LayoutRes public static final int view_common_pulltorefresh_listview = 10743;
        @LayoutRes public static final int view_common_radial_progress = 10744;
        @LayoutRes public static final int view_common_recyclerview = 10745;
        @LayoutRes public static final int view_common_search = 10746;
        @LayoutRes public static final int view_common_search_edit = 10747;
        @LayoutRes public static final int view_common_text_list_item = 10748;
        @LayoutRes public static final int view_common_title = 10749;
        @LayoutRes public static final int view_confenece_enter_dialog = 10750;
        @LayoutRes public static final int view_confirm_btn = 10751;
        @LayoutRes public static final int view_contact_chooser_list_item = 10752;
        @LayoutRes public static final int view_contact_group_header = 10753;
        @LayoutRes public static final int view_contact_group_item = 10754;
        @LayoutRes public static final int view_contact_group_no_data = 10755;
        @LayoutRes public static final int view_contact_header = 10756;
        @LayoutRes public static final int view_contact_item = 10757;
        @LayoutRes public static final int view_contact_item_v5 = 10758;
        @LayoutRes public static final int view_contact_list_item = 10759;
        @LayoutRes public static final int view_custom_actionbar = 10760;
        @LayoutRes public static final int view_custom_actionbar_organization = 10761;
        @LayoutRes public static final int view_custom_actionbar_unread = 10762;
        @LayoutRes public static final int view_custom_moduleweb_actionbar = 10763;
        @LayoutRes public static final int view_department_group_item = 10764;
        @LayoutRes public static final int view_detail_comment = 10765;
        @LayoutRes public static final int view_dev_grid_item = 10766;
        @LayoutRes public static final int view_dialer = 10767;
        @LayoutRes public static final int view_dialog_audio_review = 10768;
        @LayoutRes public static final int view_error_module_web = 10769;
        @LayoutRes public static final int view_favorite_list_category = 10770;
        @LayoutRes public static final int view_favorite_list_item = 10771;
        @LayoutRes public static final int view_favorite_list_margin = 10772;
        @LayoutRes public static final int view_greetings_popu = 10773;
        @LayoutRes public static final int view_group_item_header = 10774;
        @LayoutRes public static final int view_group_list_item = 10775;
        @LayoutRes public static final int view_group_member_at_all = 10776;
        @LayoutRes public static final int view_group_member_item = 10777;
        @LayoutRes public static final int view_group_member_list_item_header = 10778;
        @LayoutRes public static final int view_group_notice_item = 10779;
        @LayoutRes public static final int view_im_authkey = 10780;
        @LayoutRes public static final int view_im_rekey = 10781;
        @LayoutRes public static final int view_lm_choosecontacts_griditem = 10782;
        @LayoutRes public static final int view_lm_choosecontacts_item = 10783;
        @LayoutRes public static final int view_lm_greet_list_item = 10784;
        @LayoutRes public static final int view_lm_listitem_receiveddir = 10785;
        @LayoutRes public static final int view_lm_listitem_send = 10786;
        @LayoutRes public static final int view_lm_listitem_show = 10787;
        @LayoutRes public static final int view_lm_received_head = 10788;
        @LayoutRes public static final int view_lm_send_head = 10789;
        @LayoutRes public static final int view_lm_show_header = 10790;
        @LayoutRes public static final int view_loading_dialog = 10791;
        @LayoutRes public static final int view_lock_fingerprint_dialog = 10792;
        @LayoutRes public static final int view_mc_common_edit_search = 10793;
        @LayoutRes public static final int view_mc_common_search = 10794;
        @LayoutRes public static final int view_mc_common_titile = 10795;
        @LayoutRes public static final int view_mc_gray_common_search = 10796;
        @LayoutRes public static final int view_midea_audio = 10797;
        @LayoutRes public static final int view_non_trace_tip = 10798;
        @LayoutRes public static final int view_organization_depart_item = 10799;
        @LayoutRes public static final int view_organization_groups_item = 10800;
        @LayoutRes public static final int view_organization_index_title_list_item = 10801;
        @LayoutRes public static final int view_organization_title_list_item = 10802;
        @LayoutRes public static final int view_out_lesson_header = 10803;
        @LayoutRes public static final int view_out_lesson_item = 10804;
        @LayoutRes public static final int view_out_player_controller = 10805;
        @LayoutRes public static final int view_person_head_info = 10806;
        @LayoutRes public static final int view_photo_item = 10807;
        @LayoutRes public static final int view_placeholder_footer = 10808;
        @LayoutRes public static final int view_plugin_dialog = 10809;
        @LayoutRes public static final int view_private_group_num6_layout = 10810;
        @LayoutRes public static final int view_private_group_num_layout = 10811;
        @LayoutRes public static final int view_private_group_user_item = 10812;
        @LayoutRes public static final int view_private_num_keyboard = 10813;
        @LayoutRes public static final int view_qrcode_share_menu = 10814;
        @LayoutRes public static final int view_radio_button = 10815;
        @LayoutRes public static final int view_rich_file_session = 10816;
        @LayoutRes public static final int view_rich_image = 10817;
        @LayoutRes public static final int view_rich_image1 = 10818;
        @LayoutRes public static final int view_rich_phone = 10819;
        /**
         * view_rich_red_packet (10820) and view_rich_redpack (10821) are two separate layouts with
         * different ids. Inflating one never yields the other.
         */
        @LayoutRes public static final int view_rich_red_packet = 10820;
        @LayoutRes public static final int view_rich_redpack = 10821;
        @LayoutRes public static final int view_rich_share = 10822;
        @LayoutRes public static final int view_rich_teammng = 10823;
        @LayoutRes public static final int view_rich_voice = 10824;
        @LayoutRes public static final int view_scroll_photo_item = 10825;
        @LayoutRes public static final int view_search = 10826;
        @LayoutRes public static final int view_search_category = 10827;
        @LayoutRes public static final int view_search_loading = 10828;
        @LayoutRes public static final int view_search_title = 10829;
        @LayoutRes public static final int view_service_chat_mult_footer_item = 10830;
        @LayoutRes public static final int view_service_detail_popup = 10831;
        @LayoutRes public static final int view_service_group_footer = 10832;
        @LayoutRes public static final int view_service_list_item = 10833;
        @LayoutRes public static final int view_service_list_item_swipe = 10834;
        @LayoutRes public static final int view_service_menu_list_item = 10835;
        @LayoutRes public static final int view_service_search = 10836;
        @LayoutRes public static final int view_session_app_item = 10837;
        @LayoutRes public static final int view_session_app_layout = 10838;
        @LayoutRes public static final int view_session_app_more = 10839;
        @LayoutRes public static final int view_session_item = 10840;
        @LayoutRes public static final int view_session_shortcut_item = 10841;
        @LayoutRes public static final int view_session_shortcut_layout = 10842;
        @LayoutRes public static final int view_session_title = 10843;
        @LayoutRes public static final int view_simple_image_list_item = 10844;
        @LayoutRes public static final int view_sn_code_dialog = 10845;
        @LayoutRes public static final int view_team_bubble_tips = 10846;
        @LayoutRes public static final int view_toast = 10847;
        @LayoutRes public static final int view_vcard_share = 10848;
        @LayoutRes public static final int view_wifi_item = 10849;
        @LayoutRes public static final int view_workplace_app_category = 10850;
        @LayoutRes public static final int view_workplace_app_item = 10851;
        /**
         * The viewer_ names follow every view_ name because '_' (95) sorts before 'e' (101). week,
         * at 10854, comes after both and closes the block.
         */
        @LayoutRes public static final int viewer_dialog_input_pwd = 10852;
        @LayoutRes public static final int viewer_fragment_document = 10853;
        @LayoutRes public static final int week = 10854;
    }

    public static final class integer {
        /**
         * The block runs from 10012 to 10080 with no gaps, giving 10080 - 10012 + 1 = 69 entries
         * in name order.
         */
        @IntegerRes public static final int abc_config_activityDefaultDur = 10012;
        @IntegerRes public static final int abc_config_activityShortDur = 10013;
        @IntegerRes public static final int animation_default_duration = 10014;
        @IntegerRes public static final int app_bar_elevation_anim_duration = 10015;
        @IntegerRes public static final int bottom_sheet_slide_duration = 10016;
        @IntegerRes public static final int cancel_button_image_alpha = 10017;
        @IntegerRes public static final int config_tooltipAnimTime = 10018;
        @IntegerRes public static final int design_snackbar_text_max_lines = 10019;
        @IntegerRes public static final int design_tab_indicator_anim_duration_ms = 10020;
        @IntegerRes public static final int f_android_push = 10021;
        @IntegerRes public static final int f_app_brand = 10022;
        @IntegerRes public static final int f_app_file_index = 10023;
        @IntegerRes public static final int f_caller_info = 10024;
        @IntegerRes public static final int f_coco = 10025;
        @IntegerRes public static final int f_default_hide_app_banner = 10026;
        @IntegerRes public static final int f_depart_group = 10027;
        @IntegerRes public static final int f_disable_coco_group = 10028;
        @IntegerRes public static final int f_disable_forward_voice = 10029;
        @IntegerRes public static final int f_enable_audio_progress = 10030;
        @IntegerRes public static final int f_force_file4 = 10031;
        @IntegerRes public static final int f_group_chat_forbidden_words = 10032;
        @IntegerRes public static final int f_group_mail = 10033;
        @IntegerRes public static final int f_groupchat_mail_replay = 10034;
        @IntegerRes public static final int f_idm_token = 10035;
        @IntegerRes public static final int f_mail_multi = 10036;
        @IntegerRes public static final int f_mail_service_no = 10037;
        @IntegerRes public static final int f_manager_recall = 10038;
        @IntegerRes public static final int f_message_todo = 10039;
        @IntegerRes public static final int f_search_file_by_category = 10040;
        @IntegerRes public static final int f_shortcut = 10041;
        @IntegerRes public static final int f_show_merge_language_name = 10042;
        @IntegerRes public static final int f_show_non_trace = 10043;
        @IntegerRes public static final int f_speech_to_text = 10044;
        @IntegerRes public static final int f_sys_share = 10045;
        @IntegerRes public static final int f_translate = 10046;
        /**
         * Uppercase letters sort before lowercase ones, so f_use_BMNIMVideoConference (10047)
         * comes ahead of f_use_mailCore (10048) even though 'B' follows 'm' when case is ignored.
         */
        @IntegerRes public static final int f_use_BMNIMVideoConference = 10047;
        @IntegerRes public static final int f_use_mailCore = 10048;
        @IntegerRes public static final int f_use_olive = 10049;
        @IntegerRes public static final int f_zoom = 10050;
        /**
         * Like im_port, both file_port entries are ids (10051, 10052). f_zoom (10050) sorts before
         * file_port_v4 because '_' has a lower character code than 'i'.
         */
        @IntegerRes public static final int file_port_v4 = 10051;
        @IntegerRes public static final int file_port_v5 = 10052;
        @IntegerRes public static final int group_name_length = 10053;
        @IntegerRes public static final int hide_password_duration = 10054;
        @IntegerRes public static final int http_dns_account_id = 10055;
        /**
         * 10056 is the resource id, not a port. Opening a socket on this constant would use port
         * 10056 whatever the resource holds. The port has to come from
         * Resources.getInteger(im_port).
         */
        @IntegerRes public static final int im_port = 10056;
        @IntegerRes public static final int mtrl_badge_max_character_count = 10057;
        @IntegerRes public static final int mtrl_btn_anim_delay_ms = 10058;
        @IntegerRes public static final int mtrl_btn_anim_duration_ms = 10059;
        @IntegerRes public static final int mtrl_calendar_header_orientation = 10060;
        @IntegerRes public static final int mtrl_calendar_selection_text_lines = 10061;
        @IntegerRes public static final int mtrl_calendar_year_selector_span = 10062;
        @IntegerRes public static final int mtrl_card_anim_delay_ms = 10063;
        @IntegerRes public static final int mtrl_card_anim_duration_ms = 10064;
        @IntegerRes public static final int mtrl_chip_anim_duration = 10065;
        @IntegerRes public static final int mtrl_tab_indicator_anim_duration_ms = 10066;
        @IntegerRes public static final int org_version = 10067;
        @IntegerRes public static final int show_password_duration = 10068;
        @IntegerRes public static final int status_bar_notification_info_maxnum = 10069;
        /**
         * The tim_ entries (10070 to 10074) are resource ids too. tim_app_id and tim_server_port
         * must be resolved through Resources before use as an app id or a port.
         */
        @IntegerRes public static final int tim_app_id = 10070;
        @IntegerRes public static final int tim_huawei_push = 10071;
        @IntegerRes public static final int tim_oppo_push = 10072;
        @IntegerRes public static final int tim_server_port = 10073;
        @IntegerRes public static final int tim_vivo_push = 10074;
        @IntegerRes public static final int tim_xiaomi_push = 10075;
        @IntegerRes public static final int tracking_interval = 10076;
        @IntegerRes public static final int ucrop_progress_loading_anim_time = 10077;
        @IntegerRes public static final int wallet_partner = 10078;
        /**
         * water_mark_text_alpha and water_mark_text_size hold ids 10079 and 10080, not an alpha or
         * a text size. Applying them straight to a Paint would set values unrelated to the
         * resources.
         */
        @IntegerRes public static final int water_mark_text_alpha = 10079;
        @IntegerRes public static final int water_mark_text_size = 10080;
    }

    public static final class id {
        /**
         * Names that start with an uppercase letter sort first. So ALT through Translate take 7686
         * to 7710, and the lowercase names begin at about = 7711.
         */
        @IdRes public static final int ALT = 7686;
        /**
         * BOTTOM_END (7687) precedes BaseQuickAdapter_databinding_support (7689) because 'O' (79)
         * sorts before 'a' (97).
         */
        @IdRes public static final int BOTTOM_END = 7687;
        @IdRes public static final int BOTTOM_START = 7688;
        @IdRes public static final int BaseQuickAdapter_databinding_support = 7689;
        @IdRes public static final int BaseQuickAdapter_dragging_support = 7690;
        @IdRes public static final int BaseQuickAdapter_swiping_support = 7691;
        @IdRes public static final int BaseQuickAdapter_viewholder_support = 7692;
        @IdRes public static final int CTRL = 7693;
        @IdRes public static final int DragGridView_Childen_Position = 7694;
        @IdRes public static final int Emoji_GridView = 7695;
        @IdRes public static final int FUNCTION = 7696;
        @IdRes public static final int FixedBehind = 7697;
        @IdRes public static final int FixedFront = 7698;
        @IdRes public static final int META = 7699;
        @IdRes public static final int MatchLayout = 7700;
        @IdRes public static final int NO_DEBUG = 7701;
        @IdRes public static final int SHIFT = 7702;
        @IdRes public static final int SHOW_ALL = 7703;
        @IdRes public static final int SHOW_PATH = 7704;
        @IdRes public static final int SHOW_PROGRESS = 7705;
        @IdRes public static final int SYM = 7706;
        @IdRes public static final int Scale = 7707;
        @IdRes public static final int TOP_END = 7708;
        @IdRes public static final int TOP_START = 7709;
        @IdRes public static final int Translate = 7710;
        @IdRes public static final int about = 7711;
        @IdRes public static final int accelerate = 7712;
        @IdRes public static final int access_layout = 7713;
        @IdRes public static final int accessibility_action_clickable_span = 7714;
        /**
         * Numeric suffixes sort as text, not as numbers. _0 = 7715 and _1 = 7716, but _10 through
         * _19 take 7717 to 7726, so _2 = 7727 and _9 = 7746. A suffix n therefore cannot be turned
         * into an id by adding n to 7715. Look the field up by name.
         */
        @IdRes public static final int accessibility_custom_action_0 = 7715;
        @IdRes public static final int accessibility_custom_action_1 = 7716;
        @IdRes public static final int accessibility_custom_action_10 = 7717;
        @IdRes public static final int accessibility_custom_action_11 = 7718;
        @IdRes public static final int accessibility_custom_action_12 = 7719;
        @IdRes public static final int accessibility_custom_action_13 = 7720;
        @IdRes public static final int accessibility_custom_action_14 = 7721;
        @IdRes public static final int accessibility_custom_action_15 = 7722;
        @IdRes public static final int accessibility_custom_action_16 = 7723;
        @IdRes public static final int accessibility_custom_action_17 = 7724;
        @IdRes public static final int accessibility_custom_action_18 = 7725;
        @IdRes public static final int accessibility_custom_action_19 = 7726;
        @IdRes public static final int accessibility_custom_action_2 = 7727;
        @IdRes public static final int accessibility_custom_action_20 = 7728;
        @IdRes public static final int accessibility_custom_action_21 = 7729;
        @IdRes public static final int accessibility_custom_action_22 = 7730;
        @IdRes public static final int accessibility_custom_action_23 = 7731;
        @IdRes public static final int accessibility_custom_action_24 = 7732;
        @IdRes public static final int accessibility_custom_action_25 = 7733;
        @IdRes public static final int accessibility_custom_action_26 = 7734;
        @IdRes public static final int accessibility_custom_action_27 = 7735;
        @IdRes public static final int accessibility_custom_action_28 = 7736;
        @IdRes public static final int accessibility_custom_action_29 = 7737;
        @IdRes public static final int accessibility_custom_action_3 = 7738;
        @IdRes public static final int accessibility_custom_action_30 = 7739;
        @IdRes public static final int accessibility_custom_action_31 = 7740;
        @IdRes public static final int accessibility_custom_action_4 = 7741;
        @IdRes public static final int accessibility_custom_action_5 = 7742;
        @IdRes public static final int accessibility_custom_action_6 = 7743;
        @IdRes public static final int accessibility_custom_action_7 = 7744;
        @IdRes public static final int accessibility_custom_action_8 = 7745;
        @IdRes public static final int accessibility_custom_action_9 = 7746;
        @IdRes public static final int account = 7747;
        @IdRes public static final int account_ll = 7748;
        /**
         * action0 (7749) sorts before action_add (7750) because '0' (48) has a lower code than '_'
         * (95).
         */
        @IdRes public static final int action0 = 7749;
        @IdRes public static final int action_add = 7750;
        @IdRes public static final int action_bar = 7751;
        @IdRes public static final int action_bar_activity_content = 7752;
        @IdRes public static final int action_bar_container = 7753;
        @IdRes public static final int action_bar_root = 7754;
        @IdRes public static final int action_bar_spinner = 7755;
        @IdRes public static final int action_bar_subtitle = 7756;
        @IdRes public static final int action_bar_title = 7757;
        @IdRes public static final int action_cancel = 7758;
        @IdRes public static final int action_clear = 7759;
        @IdRes public static final int action_close = 7760;
        @IdRes public static final int action_coco = 7761;
        @IdRes public static final int action_container = 7762;
        @IdRes public static final int action_context_bar = 7763;
        @IdRes public static final int action_copy = 7764;
        @IdRes public static final int action_delete = 7765;
        @IdRes public static final int action_delivery = 7766;
        @IdRes public static final int action_divider = 7767;
        @IdRes public static final int action_duration = 7768;
        @IdRes public static final int action_edit = 7769;
        @IdRes public static final int action_favourite = 7770;
        @IdRes public static final int action_finish = 7771;
        @IdRes public static final int action_follow = 7772;
        @IdRes public static final int action_forward = 7773;
        @IdRes public static final int action_group_setting_save = 7774;
        @IdRes public static final int action_group_setting_share = 7775;
        @IdRes public static final int action_image = 7776;
        @IdRes public static final int action_layout = 7777;
        @IdRes public static final int action_manage = 7778;
        @IdRes public static final int action_manage_del = 7779;
        @IdRes public static final int action_manage_save = 7780;
        @IdRes public static final int action_menu_divider = 7781;
        @IdRes public static final int action_menu_presenter = 7782;
        @IdRes public static final int action_mode_bar = 7783;
        @IdRes public static final int action_mode_bar_stub = 7784;
        @IdRes public static final int action_mode_close_button = 7785;
        @IdRes public static final int action_mode_layout = 7786;
        @IdRes public static final int action_more = 7787;
        @IdRes public static final int action_multiple_select = 7788;
        @IdRes public static final int action_name = 7789;
        @IdRes public static final int action_navigation = 7790;
        @IdRes public static final int action_ok = 7791;
        @IdRes public static final int action_overflow = 7792;
        @IdRes public static final int action_publish = 7793;
        @IdRes public static final int action_refresh = 7794;
        @IdRes public static final int action_remark = 7795;
        @IdRes public static final int action_save = 7796;
        @IdRes public static final int action_scale = 7797;
        @IdRes public static final int action_scan = 7798;
        @IdRes public static final int action_search = 7799;
        @IdRes public static final int action_select = 7800;
        @IdRes public static final int action_send = 7801;
        /**
         * action_setting (7802) and action_settings (7803) are distinct ids. A view given one is
         * not found by a lookup on the other.
         */
        @IdRes public static final int action_setting = 7802;
        @IdRes public static final int action_settings = 7803;
        @IdRes public static final int action_share = 7804;
        @IdRes public static final int action_synchronous = 7805;
        @IdRes public static final int action_text = 7806;
        @IdRes public static final int action_transfer = 7807;
        @IdRes public static final int action_undo = 7808;
        /**
         * The actionbar_ names come after every action_ name because '_' (95) sorts before 'b'
         * (98). actionbar_layout (7812) closes the block.
         */
        @IdRes public static final int actionbar_back = 7809;
        @IdRes public static final int actionbar_back_iv = 7810;
        @IdRes public static final int actionbar_close = 7811;
        @IdRes public static final int actionbar_layout = 7812;
	/**
	 * Each member is a compile-time constant expression. That is what allows it to be used as an
	 * annotation argument or as a switch case label. A non-final or computed field would be
	 * rejected in both places.
	 */
		@IdRes
		public static final int actionbar_left_text = 7813;
		@IdRes
		public static final int actionbar_title = 7814;
		@IdRes
		public static final int actionbar_title2 = 7815;
		@IdRes
		public static final int actionbar_title_right = 7816;
		@IdRes
		public static final int actionbar_tools = 7817;
		@IdRes
		public static final int actions = 7818;
		@IdRes
		public static final int activity_chooser_view_content = 7819;
		@IdRes
		public static final int activity_draw = 7820;
		@IdRes
		public static final int ad_iv = 7821;
		@IdRes
		public static final int ad_layout = 7822;
		@IdRes
		public static final int add = 7823;
		@IdRes
		public static final int add_btn = 7824;
		@IdRes
		public static final int add_contact = 7825;
		@IdRes
		public static final int add_iv = 7826;
		@IdRes
		public static final int add_new_contact = 7827;
		@IdRes
		public static final int add_or_del = 7828;
		@IdRes
		public static final int add_to_exist_contact = 7829;
		@IdRes
		public static final int address = 7830;
		@IdRes
		public static final int address_book_image = 7831;
		@IdRes
		public static final int address_book_layout = 7832;
		@IdRes
		public static final int address_title = 7833;
		@IdRes
		public static final int adjacent = 7834;
		@IdRes
		public static final int album_cover = 7835;
		@IdRes
		public static final int album_media_count = 7836;
		@IdRes
		public static final int album_name = 7837;
		@IdRes
		public static final int alertTitle = 7838;
		@IdRes
		public static final int alignBounds = 7839;
		@IdRes
		public static final int alignMargins = 7840;
		@IdRes
		public static final int aligned = 7841;
		@IdRes
		public static final int all = 7842;
		@IdRes
		public static final int allSelectButton = 7843;
		@IdRes
		public static final int all_app = 7844;
		@IdRes
		public static final int all_list = 7845;
		@IdRes
		public static final int always = 7846;
		@IdRes
		public static final int animateToEnd = 7847;
		@IdRes
		public static final int animateToStart = 7848;
		@IdRes
		public static final int animation_duration_tv = 7849;
		@IdRes
		public static final int anonymous = 7850;
		@IdRes
		public static final int appCompatImageView = 7851;
		@IdRes
		public static final int app_bar_layout = 7852;
		@IdRes
		public static final int app_comment_count = 7853;
		@IdRes
		public static final int app_comment_layout = 7854;
		@IdRes
		public static final int app_desc = 7855;
		@IdRes
		public static final int app_icon = 7856;
		@IdRes
		public static final int app_info = 7857;
		@IdRes
		public static final int app_layout = 7858;
		@IdRes
		public static final int app_name = 7859;
		@IdRes
		public static final int app_score = 7860;
		@IdRes
		public static final int app_score_bar = 7861;
		@IdRes
		public static final int app_score_label = 7862;
		@IdRes
		public static final int app_score_layout = 7863;
		@IdRes
		public static final int app_size = 7864;
		@IdRes
		public static final int app_version = 7865;
		@IdRes
		public static final int appbar = 7866;
		@IdRes
		public static final int appbar_layout = 7867;
		@IdRes
		public static final int arrow = 7868;
		@IdRes
		public static final int asConfigured = 7869;
		@IdRes
		public static final int async = 7870;
		@IdRes
		public static final int at_me_btn = 7871;
		@IdRes
		public static final int audio_length = 7872;
		@IdRes
		public static final int audio_progress = 7873;
		@IdRes
		public static final int audio_state_icon = 7874;
		@IdRes
		public static final int audio_state_view = 7875;
		@IdRes
		public static final int audio_view = 7876;
		@IdRes
		public static final int auth_tv = 7877;
		@IdRes
		public static final int authkey = 7878;
		@IdRes
		public static final int auto = 7879;
		@IdRes
		public static final int autoComplete = 7880;
		@IdRes
		public static final int autoCompleteToEnd = 7881;
		@IdRes
		public static final int autoCompleteToStart = 7882;
		@IdRes
		public static final int auto_focus = 7883;
		@IdRes
		public static final int avatar = 7884;
		@IdRes
		public static final int avatar_rl = 7885;
		@IdRes
		public static final int back = 7886;
		@IdRes
		public static final int back_btn = 7887;
		@IdRes
		public static final int back_tv = 7888;
		@IdRes
		public static final int badge = 7889;
		@IdRes
		public static final int banner = 7890;
		@IdRes
		public static final int bannerContainer = 7891;
		@IdRes
		public static final int bannerDefaultImage = 7892;
		@IdRes
		public static final int bannerTitle = 7893;
		@IdRes
		public static final int bannerViewPager = 7894;
		@IdRes
		public static final int banner_item_v = 7895;
		@IdRes
		public static final int banner_layout = 7896;
		@IdRes
		public static final int barrier = 7897;
		@IdRes
		public static final int baseViewContent = 7898;
		@IdRes
		public static final int base_view = 7899;
		@IdRes
		public static final int baseline = 7900;
		@IdRes
		public static final int beginOnFirstDraw = 7901;
		@IdRes
		public static final int beginning = 7902;
		@IdRes
		public static final int bg = 7903;
		@IdRes
		public static final int blocking = 7904;
		@IdRes
		public static final int both = 7905;
		@IdRes
		public static final int bottom = 7906;
		@IdRes
		public static final int bottom_area = 7907;
		@IdRes
		public static final int bottom_bar = 7908;
		@IdRes
		public static final int bottom_btn = 7909;
		@IdRes
		public static final int bottom_center = 7910;
		@IdRes
		public static final int bottom_layout = 7911;
		@IdRes
		public static final int bottom_line = 7912;
		@IdRes
		public static final int bottom_navigation = 7913;
		@IdRes
		public static final int bottom_navigation_view = 7914;
		@IdRes
		public static final int bottom_toolbar = 7915;
		@IdRes
		public static final int bottom_view = 7916;
		@IdRes
		public static final int bottom_wrapper = 7917;
		@IdRes
		public static final int bounce = 7918;
		@IdRes
		public static final int brightness = 7919;
		@IdRes
		public static final int brightness_btn = 7920;
		@IdRes
		public static final int bt_next = 7921;
		@IdRes
		public static final int bt_pre = 7922;
		@IdRes
		public static final int btnCancel = 7923;
		@IdRes
		public static final int btnSubmit = 7924;
		@IdRes
		public static final int btn_add = 7925;
		@IdRes
		public static final int btn_album = 7926;
		@IdRes
		public static final int btn_call = 7927;
		@IdRes
		public static final int btn_camera = 7928;
		@IdRes
		public static final int btn_cancel = 7929;
		@IdRes
		public static final int btn_chat = 7930;
		@IdRes
		public static final int btn_clip = 7931;
		@IdRes
		public static final int btn_create = 7932;
		@IdRes
		public static final int btn_delete = 7933;
		@IdRes
		public static final int btn_detail = 7934;
		@IdRes
		public static final int btn_doodle_undo = 7935;
		@IdRes
		public static final int btn_download = 7936;
		@IdRes
		public static final int btn_expression = 7937;
		@IdRes
		public static final int btn_fav = 7938;
		@IdRes
		public static final int btn_file = 7939;
		@IdRes
		public static final int btn_flash = 7940;
		@IdRes
		public static final int btn_image = 7941;
		@IdRes
		public static final int btn_input = 7942;
		@IdRes
		public static final int btn_lm = 7943;
		@IdRes
		public static final int btn_mail = 7944;
		@IdRes
		public static final int btn_mas_scan_login = 7945;
		@IdRes
		public static final int btn_mas_scan_login_cancel = 7946;
		@IdRes
		public static final int btn_mode = 7947;
		@IdRes
		public static final int btn_more = 7948;
		@IdRes
		public static final int btn_organization = 7949;
		@IdRes
		public static final int btn_record = 7950;
		@IdRes
		public static final int btn_save = 7951;
		@IdRes
		public static final int btn_sms = 7952;
		@IdRes
		public static final int btn_subscribe = 7953;
		@IdRes
		public static final int btn_sure = 7954;
		@IdRes
		public static final int btn_test1 = 7955;
		@IdRes
		public static final int btn_test2 = 7956;
		@IdRes
		public static final int btn_test3 = 7957;
		@IdRes
		public static final int btn_text = 7958;
		@IdRes
		public static final int btn_transmit = 7959;
		@IdRes
		public static final int btn_triangle = 7960;
		@IdRes
		public static final int btn_view = 7961;
		@IdRes
		public static final int bubble_layout = 7962;
		@IdRes
		public static final int bulletin_ib = 7963;
		@IdRes
		public static final int bulletin_iv = 7964;
		@IdRes
		public static final int bulletin_layout = 7965;
		@IdRes
		public static final int button = 7966;
		@IdRes
		public static final int buttonPanel = 7967;
		@IdRes
		public static final int button_add = 7968;
		@IdRes
		public static final int button_apply = 7969;
		@IdRes
		public static final int button_back = 7970;
		@IdRes
		public static final int button_edit = 7971;
		@IdRes
		public static final int button_face = 7972;
		@IdRes
		public static final int button_input_type = 7973;
		@IdRes
		public static final int button_layout = 7974;
		@IdRes
		public static final int button_preview = 7975;
		@IdRes
		public static final int button_send = 7976;
		@IdRes
		public static final int calendar_grid = 7977;
		@IdRes
		public static final int call_btn = 7978;
		@IdRes
		public static final int call_frame = 7979;
		@IdRes
		public static final int call_icon = 7980;
		@IdRes
		public static final int call_keypad_layout = 7981;
		@IdRes
		public static final int call_layout = 7982;
		@IdRes
		public static final int call_relayout = 7983;
		@IdRes
		public static final int call_reminder = 7984;
		@IdRes
		public static final int call_state = 7985;
		@IdRes
		public static final int camera_container = 7986;
		@IdRes
		public static final int camera_layout = 7987;
		@IdRes
		public static final int camera_wrapper = 7988;
		@IdRes
		public static final int cancel = 7989;
		@IdRes
		public static final int cancelCamera = 7990;
		@IdRes
		public static final int cancel_action = 7991;
		@IdRes
		public static final int cancel_bt = 7992;
		@IdRes
		public static final int cancel_btn = 7993;
		@IdRes
		public static final int cancel_button = 7994;
		@IdRes
		public static final int capture_page_layout = 7995;
		@IdRes
		public static final int card_item_icon = 7996;
		@IdRes
		public static final int card_list = 7997;
		@IdRes
		public static final int card_name = 7998;
		@IdRes
		public static final int card_tips = 7999;
		/**
		 * The numbering is a plain count from the first entry. cate_title is entry index 187, so
		 * its value is 7813 + 187 = 8000.
		 */
		@IdRes
		public static final int cate_title = 8000;
		@IdRes
		public static final int category_commom_loading = 8001;
		@IdRes
		public static final int category_commom_view = 8002;
		@IdRes
		public static final int category_layout = 8003;
		@IdRes
		public static final int cb_image_original = 8004;
		@IdRes
		public static final int center = 8005;
		/**
		 * centerCrop (8006) and center_crop (8008) are separate constants with different values.
		 * Code that checks one will not match the other.
		 */
		@IdRes
		public static final int centerCrop = 8006;
		/**
		 * centerInside (8007) and center_inside (8010) are likewise distinct. Renaming one to look
		 * like the other would still leave two numbers in play.
		 */
		@IdRes
		public static final int centerInside = 8007;
		@IdRes
		public static final int center_crop = 8008;
		/**
		 * center_horizontal and center_vertical sit among the other center names only because of
		 * sort order. Their values follow the same count as the rest: 8009 and 8011.
		 */
		@IdRes
		public static final int center_horizontal = 8009;
		@IdRes
		public static final int center_inside = 8010;
		@IdRes
		public static final int center_vertical = 8011;
		@IdRes
		public static final int cg_arrow_colors = 8012;
		@IdRes
		public static final int cg_colors = 8013;
		@IdRes
		public static final int cg_text_colors = 8014;
		@IdRes
		public static final int chain = 8015;
		@IdRes
		public static final int chains = 8016;
		@IdRes
		public static final int change_layout = 8017;
		@IdRes
		public static final int change_mode = 8018;
		@IdRes
		public static final int chart = 8019;
		@IdRes
		public static final int chat_add = 8020;
		@IdRes
		public static final int chat_add_layout = 8021;
		@IdRes
		public static final int chat_add_recycler = 8022;
		@IdRes
		public static final int chat_bottom_at_btn = 8023;
		@IdRes
		public static final int chat_bottom_bar = 8024;
		@IdRes
		public static final int chat_bottom_capture_btn = 8025;
		@IdRes
		public static final int chat_bottom_edit = 8026;
		@IdRes
		public static final int chat_bottom_edit_layout = 8027;
		@IdRes
		public static final int chat_bottom_img_btn = 8028;
		@IdRes
		public static final int chat_bottom_more_btn = 8029;
		@IdRes
		public static final int chat_bottom_sticker_btn = 8030;
		@IdRes
		public static final int chat_bottom_voice_btn = 8031;
		@IdRes
		public static final int chat_camera_layout = 8032;
		@IdRes
		public static final int chat_content = 8033;
		@IdRes
		public static final int chat_expression_layout = 8034;
		@IdRes
		public static final int chat_extend_frame = 8035;
		@IdRes
		public static final int chat_extend_layout = 8036;
		@IdRes
		public static final int chat_fav_layout = 8037;
		@IdRes
		public static final int chat_file_cancel = 8038;
		@IdRes
		public static final int chat_file_downloading = 8039;
		@IdRes
		public static final int chat_file_image = 8040;
		@IdRes
		public static final int chat_file_layout = 8041;
		@IdRes
		public static final int chat_file_name = 8042;
		@IdRes
		public static final int chat_file_process = 8043;
		@IdRes
		public static final int chat_file_process_layout = 8044;
		@IdRes
		public static final int chat_file_retry = 8045;
		@IdRes
		public static final int chat_gallery_panel = 8046;
		@IdRes
		public static final int chat_image = 8047;
		@IdRes
		public static final int chat_image_layout = 8048;
		@IdRes
		public static final int chat_keyboard = 8049;
		@IdRes
		public static final int chat_keyboard_layout = 8050;
		@IdRes
		public static final int chat_layout = 8051;
		@IdRes
		public static final int chat_list_layout = 8052;
		@IdRes
		public static final int chat_list_view = 8053;
		@IdRes
		public static final int chat_menu_layout = 8054;
		@IdRes
		public static final int chat_more = 8055;
		@IdRes
		public static final int chat_new_msg_layout = 8056;
		@IdRes
		public static final int chat_new_msg_tv = 8057;
		@IdRes
		public static final int chat_options_panel = 8058;
		@IdRes
		public static final int chat_panel_root = 8059;
		@IdRes
		public static final int chat_record_layout = 8060;
		@IdRes
		public static final int chat_recycler = 8061;
		@IdRes
		public static final int chat_reply = 8062;
		@IdRes
		public static final int chat_reply_layout = 8063;
		@IdRes
		public static final int chat_send = 8064;
		@IdRes
		public static final int chat_send_btn = 8065;
		@IdRes
		public static final int chat_sticker_panel = 8066;
		@IdRes
		public static final int chat_tabs = 8067;
		@IdRes
		public static final int chat_text = 8068;
		@IdRes
		public static final int chat_text_layout = 8069;
		@IdRes
		public static final int chat_tips_head_iv = 8070;
		@IdRes
		public static final int chat_tips_layout = 8071;
		@IdRes
		public static final int chat_unread_layout = 8072;
		@IdRes
		public static final int chat_unread_tv = 8073;
		@IdRes
		public static final int chat_video_duration_filesize = 8074;
		@IdRes
		public static final int chat_video_thum = 8075;
		@IdRes
		public static final int check = 8076;
		@IdRes
		public static final int check_btn = 8077;
		@IdRes
		public static final int check_origin = 8078;
		@IdRes
		public static final int check_origin_group = 8079;
		@IdRes
		public static final int check_origin_tv = 8080;
		@IdRes
		public static final int check_view = 8081;
		@IdRes
		public static final int checkbox = 8082;
		@IdRes
		public static final int checkbox_wrapper = 8083;
		@IdRes
		public static final int checked = 8084;
		@IdRes
		public static final int chip = 8085;
		/**
		 * chip, chip1, chip2 and chip3 are four independent constants, 8085 to 8088. No value is
		 * computed from the digit in a name, so adding chip4 means adding a new field with its own
		 * unique number.
		 */
		@IdRes
		public static final int chip1 = 8086;
		@IdRes
		public static final int chip2 = 8087;
		@IdRes
		public static final int chip3 = 8088;
		@IdRes
		public static final int chip_group = 8089;
		@IdRes
		public static final int chronometer = 8090;
		@IdRes
		public static final int circle = 8091;
		@IdRes
		public static final int circleIndicator = 8092;
		@IdRes
		public static final int circle_center = 8093;
		@IdRes
		public static final int circles = 8094;
		@IdRes
		public static final int circular = 8095;
		@IdRes
		public static final int clAccountLayout = 8096;
		@IdRes
		public static final int clear = 8097;
		@IdRes
		public static final int clear_all_message = 8098;
		@IdRes
		public static final int clear_btn = 8099;
		@IdRes
		public static final int clear_cache = 8100;
		@IdRes
		public static final int clear_layout = 8101;
		@IdRes
		public static final int clear_local_tv = 8102;
		@IdRes
		public static final int clear_text = 8103;
		@IdRes
		public static final int clear_tv = 8104;
		@IdRes
		public static final int click = 8105;
		@IdRes
		public static final int clip_horizontal = 8106;
		@IdRes
		public static final int clip_vertical = 8107;
		@IdRes
		public static final int clockwise = 8108;
		@IdRes
		public static final int close_btn = 8109;
		@IdRes
		public static final int cmd = 8110;
		@IdRes
		public static final int coco_ib = 8111;
		@IdRes
		public static final int coco_layout = 8112;
		@IdRes
		public static final int code_layout = 8113;
		@IdRes
		public static final int collapseActionView = 8114;
		@IdRes
		public static final int collapsing_toolbar_layout = 8115;
		@IdRes
		public static final int color = 8116;
		@IdRes
		public static final int column = 8117;
		@IdRes
		public static final int column_reverse = 8118;
		@IdRes
		public static final int command_issue_duration_tv = 8119;
		@IdRes
		public static final int comment = 8120;
		@IdRes
		public static final int comment_area = 8121;
		@IdRes
		public static final int comments = 8122;
		@IdRes
		public static final int commit = 8123;
		@IdRes
		public static final int common_left_btn = 8124;
		@IdRes
		public static final int common_left_ibtn = 8125;
		@IdRes
		public static final int common_left_iv = 8126;
		@IdRes
		public static final int common_left_tv = 8127;
		@IdRes
		public static final int common_line = 8128;
		@IdRes
		public static final int common_right_btn = 8129;
		@IdRes
		public static final int common_right_ibtn = 8130;
		@IdRes
		public static final int common_right_iv = 8131;
		@IdRes
		public static final int common_right_tv = 8132;
		@IdRes
		public static final int common_title_layout = 8133;
		@IdRes
		public static final int common_title_tv = 8134;
		@IdRes
		public static final int comp_ref = 8135;
		@IdRes
		public static final int comp_type = 8136;
		@IdRes
		public static final int complaint_tv = 8137;
		@IdRes
		public static final int computer_tv = 8138;
		@IdRes
		public static final int conference_enter = 8139;
		@IdRes
		public static final int conference_head = 8140;
		@IdRes
		public static final int conference_ignore = 8141;
		@IdRes
		public static final int conference_tip = 8142;
		@IdRes
		public static final int confirm = 8143;
		@IdRes
		public static final int confirmImg = 8144;
		@IdRes
		public static final int confirmPic = 8145;
		@IdRes
		public static final int confirm_button = 8146;
		@IdRes
		public static final int confirm_layout = 8147;
		@IdRes
		public static final int connect_function_layout = 8148;
		@IdRes
		public static final int connecting_progress = 8149;
		@IdRes
		public static final int constraintLayout = 8150;
		@IdRes
		public static final int contact_action = 8151;
		@IdRes
		public static final int contact_add_function = 8152;
		@IdRes
		public static final int contact_add_function_iv = 8153;
		@IdRes
		public static final int contact_chat = 8154;
		@IdRes
		public static final int contact_common_ll = 8155;
		@IdRes
		public static final int contact_computer_ll = 8156;
		@IdRes
		public static final int contact_group_ll = 8157;
		@IdRes
		public static final int contact_group_ll_line = 8158;
		@IdRes
		public static final int contact_link_app_img = 8159;
		@IdRes
		public static final int contact_organization_ll = 8160;
		@IdRes
		public static final int contact_session_ll = 8161;
		@IdRes
		public static final int contact_subtitle = 8162;
		@IdRes
		public static final int contact_tel = 8163;
		@IdRes
		public static final int contact_title = 8164;
		@IdRes
		public static final int contacts_list = 8165;
		@IdRes
		public static final int container = 8166;
		@IdRes
		public static final int container_employee = 8167;
		@IdRes
		public static final int container_job_position = 8168;
		@IdRes
		public static final int container_ll = 8169;
		@IdRes
		public static final int container_organization = 8170;
		@IdRes
		public static final int container_session = 8171;
		@IdRes
		public static final int content = 8172;
		@IdRes
		public static final int contentPanel = 8173;
		@IdRes
		public static final int contentWrap = 8174;
		@IdRes
		public static final int content_container = 8175;
		@IdRes
		public static final int content_frame = 8176;
		@IdRes
		public static final int content_group_image = 8177;
		@IdRes
		public static final int content_group_text = 8178;
		@IdRes
		public static final int content_special_focus_image = 8179;
		@IdRes
		public static final int contiguous = 8180;
		@IdRes
		public static final int control_container = 8181;
		@IdRes
		public static final int control_layout = 8182;
		@IdRes
		public static final int coordinator = 8183;
		@IdRes
		public static final int copy_right = 8184;
		@IdRes
		public static final int cos = 8185;
		@IdRes
		public static final int count = 8186;
		@IdRes
		public static final int count_tip = 8187;
		@IdRes
		public static final int count_tv = 8188;
		@IdRes
		public static final int countdown_tv = 8189;
		@IdRes
		public static final int counterclockwise = 8190;
		@IdRes
		public static final int course_check_tv = 8191;
		/**
		 * The count crosses 8191 to 8192 here with no jump, so no power-of-two boundary affects
		 * these values. They are ordinary ints well inside the int range.
		 */
		@IdRes
		public static final int course_delete_tv = 8192;
		@IdRes
		public static final int course_edit_layout = 8193;
		@IdRes
		public static final int course_listview = 8194;
		@IdRes
		public static final int cover = 8195;
		@IdRes
		public static final int cr_red = 8196;
		@IdRes
		public static final int cr_white = 8197;
		@IdRes
		public static final int create_discuss = 8198;
		@IdRes
		public static final int create_group_btn = 8199;
		@IdRes
		public static final int create_group_message = 8200;
		@IdRes
		public static final int create_session = 8201;
		@IdRes
		public static final int cropImageView = 8202;
		@IdRes
		public static final int custom = 8203;
		@IdRes
		public static final int customPanel = 8204;
		@IdRes
		public static final int cut = 8205;
		@IdRes
		public static final int date = 8206;
		@IdRes
		public static final int date_picker_actions = 8207;
		@IdRes
		public static final int date_picker_view = 8208;
		@IdRes
		public static final int date_time = 8209;
		@IdRes
		public static final int date_tv = 8210;
		@IdRes
		public static final int datetime = 8211;
		@IdRes
		public static final int day = 8212;
		@IdRes
		public static final int day_names_header_row = 8213;
		@IdRes
		public static final int day_view_adapter_class = 8214;
		@IdRes
		public static final int decelerate = 8215;
		/**
		 * This is the last entry, at 8216. The class therefore holds 8216 − 7813 + 1 = 404 ids. A
		 * new name added after this one would take the next free number, 8217, to keep the values
		 * unique.
		 */
		@IdRes
		public static final int decelerateAndComplete = 8216;
    /**
     * View ID constants. Names are kept in strict character-code order, not dictionary order.
     * Uppercase letters sort before '_' and '_' sorts before lowercase letters. Each value is
     * exactly one more than the one before it, from decode = 8217 to item_title_icon = 8621, which
     * is 405 entries with no gaps.
     */
		@IdRes
		public static final int decode = 8217;
		@IdRes
		public static final int decode_failed = 8218;
		@IdRes
		public static final int decode_succeeded = 8219;
		@IdRes
		public static final int decor_content_parent = 8220;
		@IdRes
		public static final int decrease_exposure = 8221;
		@IdRes
		public static final int default_activity_button = 8222;
		@IdRes
		public static final int default_toolbar = 8223;
		@IdRes
		public static final int del = 8224;
		@IdRes
		public static final int del_iv = 8225;
		@IdRes
		public static final int del_tv = 8226;
		@IdRes
		public static final int delete = 8227;
		@IdRes
		public static final int delete_btn = 8228;
		@IdRes
		public static final int delete_ib = 8229;
		@IdRes
		public static final int delete_layout = 8230;
		@IdRes
		public static final int delete_member = 8231;
		@IdRes
		public static final int delete_member_btn = 8232;
		@IdRes
		public static final int delete_tv = 8233;
		@IdRes
		public static final int deltaRelative = 8234;
		@IdRes
		public static final int depart_name = 8235;
		@IdRes
		public static final int depart_size = 8236;
		@IdRes
		public static final int department = 8237;
		@IdRes
		public static final int department_create_discuss = 8238;
		@IdRes
		public static final int department_ll = 8239;
		@IdRes
		public static final int description = 8240;
		@IdRes
		public static final int design_bottom_sheet = 8241;
		@IdRes
		public static final int design_menu_item_action_area = 8242;
		@IdRes
		public static final int design_menu_item_action_area_stub = 8243;
		@IdRes
		public static final int design_menu_item_text = 8244;
		@IdRes
		public static final int design_navigation_view = 8245;
		@IdRes
		public static final int dev_add = 8246;
		@IdRes
		public static final int device_sn = 8247;
		@IdRes
		public static final int dgv_wobble_tag = 8248;
		/**
		 * dialNum0..dialNum9 come before dialer_keyboard because 'N' has a lower character code
		 * than 'e'. Their values, 8249..8258, increase in step with the digit, so dialNum0 + n
		 * gives dialNumN for n from 0 to 9. Inserting a name inside this run would break that
		 * arithmetic.
		 */
		@IdRes
		public static final int dialNum0 = 8249;
		@IdRes
		public static final int dialNum1 = 8250;
		@IdRes
		public static final int dialNum2 = 8251;
		@IdRes
		public static final int dialNum3 = 8252;
		@IdRes
		public static final int dialNum4 = 8253;
		@IdRes
		public static final int dialNum5 = 8254;
		@IdRes
		public static final int dialNum6 = 8255;
		@IdRes
		public static final int dialNum7 = 8256;
		@IdRes
		public static final int dialNum8 = 8257;
		@IdRes
		public static final int dialNum9 = 8258;
		@IdRes
		public static final int dialer_keyboard = 8259;
		@IdRes
		public static final int dialj = 8260;
		@IdRes
		public static final int dialog_button = 8261;
		@IdRes
		public static final int dialog_text = 8262;
		@IdRes
		public static final int dialog_tip = 8263;
		@IdRes
		public static final int dialog_tv = 8264;
		@IdRes
		public static final int dialx = 8265;
		@IdRes
		public static final int dimensions = 8266;
		@IdRes
		public static final int dir_recycler_view = 8267;
		@IdRes
		public static final int direct = 8268;
		@IdRes
		public static final int disableHome = 8269;
		@IdRes
		public static final int disablePostScroll = 8270;
		@IdRes
		public static final int disableScroll = 8271;
		@IdRes
		public static final int disable_adjust_exposure = 8272;
		@IdRes
		public static final int disabled = 8273;
		@IdRes
		public static final int discussion_line = 8274;
		@IdRes
		public static final int disjoint = 8275;
		@IdRes
		public static final int disk_content = 8276;
		@IdRes
		public static final int disk_content2 = 8277;
		@IdRes
		public static final int disk_title = 8278;
		@IdRes
		public static final int disk_type = 8279;
		@IdRes
		public static final int disposable_tag = 8280;
		@IdRes
		public static final int div = 8281;
		@IdRes
		public static final int divider = 8282;
		@IdRes
		public static final int document_title = 8283;
		@IdRes
		public static final int download_btn = 8284;
		@IdRes
		public static final int dragDown = 8285;
		@IdRes
		public static final int dragEnd = 8286;
		@IdRes
		public static final int dragLeft = 8287;
		@IdRes
		public static final int dragRight = 8288;
		@IdRes
		public static final int dragStart = 8289;
		@IdRes
		public static final int dragUp = 8290;
		@IdRes
		public static final int drag_layout = 8291;
		@IdRes
		public static final int draw_duration_tv = 8292;
		@IdRes
		public static final int draw_view = 8293;
		@IdRes
		public static final int drop = 8294;
		@IdRes
		public static final int dropdown_menu = 8295;
		@IdRes
		public static final int dropdownview_image_field = 8296;
		@IdRes
		public static final int duration = 8297;
		@IdRes
		public static final int dynamic = 8298;
		@IdRes
		public static final int dynamicview = 8299;
		@IdRes
		public static final int easeIn = 8300;
		@IdRes
		public static final int easeInOut = 8301;
		@IdRes
		public static final int easeOut = 8302;
		@IdRes
		public static final int edit_btn = 8303;
		public static final int send_btn = 16568;
		public static final int source_check = 16569;
		public static final int source_check_tv = 16570;
		@IdRes
		public static final int edit_done = 8304;
		@IdRes
		public static final int edit_input_text = 8305;
		@IdRes
		public static final int edit_query = 8306;
		@IdRes
		public static final int elastic = 8307;
		@IdRes
		public static final int email = 8308;
		@IdRes
		public static final int email_iv = 8309;
		@IdRes
		public static final int email_title = 8310;
		@IdRes
		public static final int emojicon_icon = 8311;
		@IdRes
		public static final int emojis_backspace = 8312;
		@IdRes
		public static final int emojis_pager = 8313;
		@IdRes
		public static final int emojis_tab = 8314;
		@IdRes
		public static final int emojis_tab_0_recents = 8315;
		@IdRes
		public static final int emojis_tab_1_people = 8316;
		@IdRes
		public static final int emojis_tab_2_nature = 8317;
		@IdRes
		public static final int emojis_tab_3_food = 8318;
		@IdRes
		public static final int emojis_tab_4_sport = 8319;
		@IdRes
		public static final int emojis_tab_5_cars = 8320;
		@IdRes
		public static final int emojis_tab_6_elec = 8321;
		@IdRes
		public static final int emojis_tab_7_sym = 8322;
		@IdRes
		public static final int employee = 8323;
		@IdRes
		public static final int empty_icon = 8324;
		@IdRes
		public static final int empty_layout = 8325;
		@IdRes
		public static final int empty_tv = 8326;
		@IdRes
		public static final int empty_view = 8327;
		@IdRes
		public static final int empty_view_content = 8328;
		@IdRes
		public static final int enable_service_text = 8329;
		@IdRes
		public static final int encode_failed = 8330;
		@IdRes
		public static final int encode_succeeded = 8331;
		@IdRes
		public static final int end = 8332;
		/**
		 * endToStart follows end because a longer name sorts after its own prefix. Here end = 8332
		 * and endToStart = 8333.
		 */
		@IdRes
		public static final int endToStart = 8333;
		@IdRes
		public static final int end_padder = 8334;
		@IdRes
		public static final int enterAlways = 8335;
		@IdRes
		public static final int enterAlwaysCollapsed = 8336;
		@IdRes
		public static final int entering = 8337;
		@IdRes
		public static final int error = 8338;
		@IdRes
		public static final int errorInclude = 8339;
		@IdRes
		public static final int error_layout = 8340;
		@IdRes
		public static final int error_tv = 8341;
		@IdRes
		public static final int et_comment = 8342;
		@IdRes
		public static final int et_comment_detail = 8343;
		@IdRes
		public static final int et_search = 8344;
		@IdRes
		public static final int et_text = 8345;
		@IdRes
		public static final int event_name = 8346;
		@IdRes
		public static final int event_payload = 8347;
		@IdRes
		public static final int exitUntilCollapsed = 8348;
		@IdRes
		public static final int exiting = 8349;
		@IdRes
		public static final int expandTag = 8350;
		@IdRes
		public static final int expand_activities_button = 8351;
		@IdRes
		public static final int expand_cancel = 8352;
		@IdRes
		public static final int expand_frame = 8353;
		@IdRes
		public static final int expand_scroll = 8354;
		@IdRes
		public static final int expanded_menu = 8355;
		@IdRes
		public static final int exposure_bar = 8356;
		@IdRes
		public static final int extra_info = 8357;
		/**
		 * fabTakePicture sorts before fade because 'b' comes before 'd'. The capital letter later
		 * in the name does not affect that comparison.
		 */
		@IdRes
		public static final int fabTakePicture = 8358;
		@IdRes
		public static final int fade = 8359;
		@IdRes
		public static final int failBtn = 8360;
		@IdRes
		public static final int fast_scroller_bar = 8361;
		@IdRes
		public static final int fast_scroller_bubble = 8362;
		@IdRes
		public static final int fast_scroller_handle = 8363;
		@IdRes
		public static final int fav_btn = 8364;
		@IdRes
		public static final int fav_list = 8365;
		@IdRes
		public static final int favorites_recycler = 8366;
		@IdRes
		public static final int file_bucket_error = 8367;
		@IdRes
		public static final int file_description = 8368;
		@IdRes
		public static final int file_expire = 8369;
		@IdRes
		public static final int file_ib = 8370;
		@IdRes
		public static final int file_image = 8371;
		@IdRes
		public static final int file_layout = 8372;
		@IdRes
		public static final int file_name = 8373;
		@IdRes
		public static final int file_picker_bottom = 8374;
		@IdRes
		public static final int file_picker_bottom_line = 8375;
		@IdRes
		public static final int file_picker_category_layout = 8376;
		@IdRes
		public static final int file_picker_content = 8377;
		@IdRes
		public static final int file_picker_dir_name = 8378;
		@IdRes
		public static final int file_picker_item_check = 8379;
		@IdRes
		public static final int file_picker_item_desc = 8380;
		@IdRes
		public static final int file_picker_item_icon = 8381;
		@IdRes
		public static final int file_picker_item_iv = 8382;
		@IdRes
		public static final int file_picker_item_mask = 8383;
		@IdRes
		public static final int file_picker_item_more = 8384;
		@IdRes
		public static final int file_picker_item_name = 8385;
		@IdRes
		public static final int file_picker_phone_layout = 8386;
		@IdRes
		public static final int file_picker_send = 8387;
		@IdRes
		public static final int file_picker_size = 8388;
		@IdRes
		public static final int file_size = 8389;
		@IdRes
		public static final int file_state = 8390;
		@IdRes
		public static final int file_tran_layout = 8391;
		@IdRes
		public static final int file_transfer_item = 8392;
		@IdRes
		public static final int fill = 8393;
		@IdRes
		public static final int fillCenter = 8394;
		@IdRes
		public static final int fillEnd = 8395;
		@IdRes
		public static final int fillStart = 8396;
		@IdRes
		public static final int fill_horizontal = 8397;
		@IdRes
		public static final int fill_vertical = 8398;
		@IdRes
		public static final int filled = 8399;
		@IdRes
		public static final int finger = 8400;
		@IdRes
		public static final int fingerprint = 8401;
		@IdRes
		public static final int fingerprint_layout = 8402;
		@IdRes
		public static final int fingerprint_logo = 8403;
		@IdRes
		public static final int fingerprint_text = 8404;
		@IdRes
		public static final int first_name = 8405;
		@IdRes
		public static final int first_page = 8406;
		/**
		 * fitCenter, fitEnd, fitStart and fitXY (8407..8411) are separate constants from
		 * fit_center, fit_end, fit_start and fit_xy (8412..8415). Two names that differ only by
		 * case or underscore never share a value here, so they cannot be swapped.
		 */
		@IdRes
		public static final int fitCenter = 8407;
		@IdRes
		public static final int fitEnd = 8408;
		@IdRes
		public static final int fitStart = 8409;
		@IdRes
		public static final int fitToContents = 8410;
		@IdRes
		public static final int fitXY = 8411;
		@IdRes
		public static final int fit_center = 8412;
		@IdRes
		public static final int fit_end = 8413;
		@IdRes
		public static final int fit_start = 8414;
		@IdRes
		public static final int fit_xy = 8415;
		@IdRes
		public static final int fixed = 8416;
		@IdRes
		public static final int fl_call = 8417;
		@IdRes
		public static final int fl_chat = 8418;
		@IdRes
		public static final int fl_checkbox = 8419;
		@IdRes
		public static final int fl_content = 8420;
		@IdRes
		public static final int fl_fragment = 8421;
		@IdRes
		public static final int fl_inner = 8422;
		@IdRes
		public static final int fl_mail = 8423;
		@IdRes
		public static final int fl_qr_share = 8424;
		@IdRes
		public static final int fl_sms = 8425;
		@IdRes
		public static final int fl_zxing_container = 8426;
		@IdRes
		public static final int flash_camera = 8427;
		@IdRes
		public static final int flash_ll = 8428;
		@IdRes
		public static final int flex_end = 8429;
		@IdRes
		public static final int flex_start = 8430;
		@IdRes
		public static final int flip = 8431;
		@IdRes
		public static final int floating = 8432;
		@IdRes
		public static final int floating_button = 8433;
		@IdRes
		public static final int focused_item = 8434;
		@IdRes
		public static final int footer = 8435;
		@IdRes
		public static final int footer_tv = 8436;
		@IdRes
		public static final int forever = 8437;
		@IdRes
		public static final int forward = 8438;
		@IdRes
		public static final int forward_btn = 8439;
		@IdRes
		public static final int found_app_list = 8440;
		@IdRes
		public static final int found_layout = 8441;
		@IdRes
		public static final int fps_view = 8442;
		@IdRes
		public static final int fragmentContainerView = 8443;
		@IdRes
		public static final int fragment_app = 8444;
		@IdRes
		public static final int fragment_container = 8445;
		@IdRes
		public static final int fragment_container_view_tag = 8446;
		@IdRes
		public static final int fragment_phone_line = 8447;
		@IdRes
		public static final int frameLayout = 8448;
		@IdRes
		public static final int frame_camera_cont = 8449;
		@IdRes
		public static final int frame_container = 8450;
		@IdRes
		public static final int frame_view = 8451;
		@IdRes
		public static final int from = 8452;
		@IdRes
		public static final int front = 8453;
		@IdRes
		public static final int gallery = 8454;
		@IdRes
		public static final int gallery_recycler_view = 8455;
		@IdRes
		public static final int ghost_view = 8456;
		@IdRes
		public static final int ghost_view_holder = 8457;
		@IdRes
		public static final int gif = 8458;
		@IdRes
		public static final int glide_custom_view_target_tag = 8459;
		@IdRes
		public static final int glide_tag = 8460;
		@IdRes
		public static final int goback_iv = 8461;
		@IdRes
		public static final int gone = 8462;
		@IdRes
		public static final int gpu_duration_tv = 8463;
		@IdRes
		public static final int graph = 8464;
		@IdRes
		public static final int graph_wrap = 8465;
		@IdRes
		public static final int greeting_choose_tv = 8466;
		@IdRes
		public static final int greeting_et = 8467;
		@IdRes
		public static final int grid = 8468;
		@IdRes
		public static final int gridView = 8469;
		@IdRes
		public static final int gridview = 8470;
		@IdRes
		public static final int group_arrow = 8471;
		@IdRes
		public static final int group_by_contact = 8472;
		@IdRes
		public static final int group_by_department = 8473;
		@IdRes
		public static final int group_divider = 8474;
		@IdRes
		public static final int group_ib = 8475;
		@IdRes
		public static final int group_info_bulletin = 8476;
		@IdRes
		public static final int group_info_bulletin_title = 8477;
		@IdRes
		public static final int group_info_icon = 8478;
		@IdRes
		public static final int group_info_id = 8479;
		@IdRes
		public static final int group_info_name_title = 8480;
		@IdRes
		public static final int group_info_name_tv = 8481;
		@IdRes
		public static final int group_item = 8482;
		@IdRes
		public static final int group_item_header = 8483;
		/**
		 * Every value in this class is distinct. Any two of them can therefore sit in the same
		 * switch without a duplicate case label error. Giving a new name an existing number would
		 * make such a switch fail to compile.
		 */
		@IdRes
		public static final int group_layout = 8484;
		@IdRes
		public static final int group_line = 8485;
		@IdRes
		public static final int group_list = 8486;
		@IdRes
		public static final int group_manager_invite = 8487;
		@IdRes
		public static final int group_manager_mode = 8488;
		@IdRes
		public static final int group_member_layout = 8489;
		@IdRes
		public static final int group_member_list = 8490;
		@IdRes
		public static final int group_mute_layout = 8491;
		@IdRes
		public static final int group_name = 8492;
		@IdRes
		public static final int group_name_clear = 8493;
		@IdRes
		public static final int group_name_et = 8494;
		@IdRes
		public static final int group_no_data = 8495;
		@IdRes
		public static final int group_recycler = 8496;
		@IdRes
		public static final int group_setting_brcode = 8497;
		@IdRes
		public static final int group_setting_edit_layout = 8498;
		@IdRes
		public static final int group_setting_head_layout = 8499;
		@IdRes
		public static final int group_setting_icon = 8500;
		@IdRes
		public static final int group_setting_id = 8501;
		@IdRes
		public static final int group_setting_manager_layout = 8502;
		@IdRes
		public static final int group_setting_member_num = 8503;
		@IdRes
		public static final int group_setting_name = 8504;
		@IdRes
		public static final int groups = 8505;
		@IdRes
		public static final int guide_button = 8506;
		@IdRes
		public static final int guide_skip = 8507;
		@IdRes
		public static final int guideline = 8508;
		@IdRes
		public static final int gv_members = 8509;
		@IdRes
		public static final int has_new_badge = 8510;
		@IdRes
		public static final int has_played = 8511;
		@IdRes
		public static final int head = 8512;
		@IdRes
		public static final int head_image = 8513;
		@IdRes
		public static final int head_image_layout = 8514;
		@IdRes
		public static final int head_not_start = 8515;
		@IdRes
		public static final int head_start = 8516;
		@IdRes
		public static final int header = 8517;
		@IdRes
		public static final int header_layout = 8518;
		@IdRes
		public static final int header_title = 8519;
		@IdRes
		public static final int header_tv = 8520;
		@IdRes
		public static final int heart_log_btn = 8521;
		@IdRes
		public static final int height_bias = 8522;
		@IdRes
		public static final int hideable = 8523;
		@IdRes
		public static final int high_light_view = 8524;
		@IdRes
		public static final int hint = 8525;
		@IdRes
		public static final int history_group = 8526;
		@IdRes
		public static final int history_layout = 8527;
		@IdRes
		public static final int history_list = 8528;
		@IdRes
		public static final int history_lyout = 8529;
		@IdRes
		public static final int history_tv = 8530;
		@IdRes
		public static final int home = 8531;
		@IdRes
		public static final int homeAsUp = 8532;
		@IdRes
		public static final int honorRequest = 8533;
		@IdRes
		public static final int horizontal = 8534;
		@IdRes
		public static final int hour = 8535;
		@IdRes
		public static final int ib_clip_cancel = 8536;
		@IdRes
		public static final int ib_clip_done = 8537;
		@IdRes
		public static final int ib_clip_rotate = 8538;
		@IdRes
		public static final int ic_arrow = 8539;
		@IdRes
		public static final int ic_web_error_reload = 8540;
		@IdRes
		public static final int icon = 8541;
		@IdRes
		public static final int icon_description = 8542;
		@IdRes
		public static final int icon_group = 8543;
		@IdRes
		public static final int icon_iv = 8544;
		@IdRes
		public static final int icon_iv_rl = 8545;
		@IdRes
		public static final int icon_layout = 8546;
		@IdRes
		public static final int icon_rl = 8547;
		@IdRes
		public static final int ifRoom = 8548;
		@IdRes
		public static final int ignore = 8549;
		@IdRes
		public static final int ignoreRequest = 8550;
		@IdRes
		public static final int im_state_tv = 8551;
		@IdRes
		public static final int image = 8552;
		/**
		 * imageView, imageView2 and imageView3 (8553..8555) come before image_arrow (8556) because
		 * 'V' sorts before '_'. Likewise image_view (8567) is a different ID from imageView, even
		 * though the two read alike.
		 */
		@IdRes
		public static final int imageView = 8553;
		@IdRes
		public static final int imageView2 = 8554;
		@IdRes
		public static final int imageView3 = 8555;
		@IdRes
		public static final int image_arrow = 8556;
		@IdRes
		public static final int image_canvas = 8557;
		@IdRes
		public static final int image_clip_action_layout = 8558;
		@IdRes
		public static final int image_ib = 8559;
		@IdRes
		public static final int image_item = 8560;
		@IdRes
		public static final int image_iv = 8561;
		@IdRes
		public static final int image_layout = 8562;
		@IdRes
		public static final int image_menu_done = 8563;
		@IdRes
		public static final int image_opt_layout = 8564;
		@IdRes
		public static final int image_record = 8565;
		@IdRes
		public static final int image_size_info = 8566;
		@IdRes
		public static final int image_view = 8567;
		@IdRes
		public static final int image_view_crop = 8568;
		@IdRes
		public static final int image_view_logo = 8569;
		@IdRes
		public static final int image_view_state_aspect_ratio = 8570;
		@IdRes
		public static final int image_view_state_rotate = 8571;
		@IdRes
		public static final int image_view_state_scale = 8572;
		@IdRes
		public static final int img_center_play = 8573;
		@IdRes
		public static final int img_group_head = 8574;
		@IdRes
		public static final int img_line = 8575;
		@IdRes
		public static final int img_modify_my_head = 8576;
		@IdRes
		public static final int img_notice_head = 8577;
		@IdRes
		public static final int img_record_focusing = 8578;
		@IdRes
		public static final int img_right_arrow = 8579;
		@IdRes
		public static final int img_star = 8580;
		@IdRes
		public static final int inc_line = 8581;
		@IdRes
		public static final int include = 8582;
		@IdRes
		public static final int increase_exposure = 8583;
		@IdRes
		public static final int index = 8584;
		@IdRes
		public static final int index_container = 8585;
		@IdRes
		public static final int index_list = 8586;
		@IdRes
		public static final int index_progressBar = 8587;
		@IdRes
		public static final int index_tip = 8588;
		@IdRes
		public static final int index_view = 8589;
		@IdRes
		public static final int indicator = 8590;
		@IdRes
		public static final int indicatorInside = 8591;
		@IdRes
		public static final int info = 8592;
		@IdRes
		public static final int info_content = 8593;
		@IdRes
		public static final int info_next_iv = 8594;
		@IdRes
		public static final int input = 8595;
		@IdRes
		public static final int input_area = 8596;
		@IdRes
		public static final int input_feedback = 8597;
		@IdRes
		public static final int input_handling_duration_tv = 8598;
		@IdRes
		public static final int input_password = 8599;
		@IdRes
		public static final int inside = 8600;
		@IdRes
		public static final int inside_cornet = 8601;
		@IdRes
		public static final int inside_cornet_call = 8602;
		@IdRes
		public static final int inside_cornet_title = 8603;
		@IdRes
		public static final int introduce = 8604;
		@IdRes
		public static final int invisible = 8605;
		@IdRes
		public static final int invite_layout = 8606;
		@IdRes
		public static final int inward = 8607;
		@IdRes
		public static final int italic = 8608;
		@IdRes
		public static final int item_at_all = 8609;
		@IdRes
		public static final int item_contain = 8610;
		@IdRes
		public static final int item_content = 8611;
		@IdRes
		public static final int item_icon = 8612;
		@IdRes
		public static final int item_layout = 8613;
		@IdRes
		public static final int item_notice_tag = 8614;
		@IdRes
		public static final int item_notice_time = 8615;
		@IdRes
		public static final int item_notice_title = 8616;
		@IdRes
		public static final int item_right_ll = 8617;
		@IdRes
		public static final int item_tag = 8618;
		@IdRes
		public static final int item_time = 8619;
		@IdRes
		public static final int item_title = 8620;
		/**
		 * This is the highest value in the block. Adding a name that sorts after it means using
		 * 8622. Adding one earlier in the order, while keeping the consecutive pattern, shifts
		 * every later value up by one. Every compiled caller that inlined an old number then has
		 * to be rebuilt together with this file.
		 */
		@IdRes
		public static final int item_title_icon = 8621;
    /**
     * The values in this class run consecutively from 9002 to 9400 with no gaps and no repeats, so
     * each name maps to exactly one number. If two constants shared a value, a switch using both
     * as case labels would fail to compile. A view lookup by that number also could not tell the
     * two apart.
     */
        @IdRes
        public static final int my_fav_from = 9002;
        @IdRes
        public static final int my_fav_image = 9003;
        @IdRes
        public static final int my_fav_image_item = 9004;
        @IdRes
        public static final int my_fav_img = 9005;
        @IdRes
        public static final int my_fav_rich_text = 9006;
        @IdRes
        public static final int my_fav_source = 9007;
        @IdRes
        public static final int my_fav_subtitle = 9008;
        @IdRes
        public static final int my_fav_title = 9009;
        @IdRes
        public static final int my_fav_top_icon = 9010;
        @IdRes
        public static final int my_fav_transfer = 9011;
        @IdRes
        public static final int my_fav_username = 9012;
        @IdRes
        public static final int my_favorites_no_image = 9013;
        @IdRes
        public static final int my_favorites_no_text = 9014;
        @IdRes
        public static final int my_group_frame = 9015;
        @IdRes
        public static final int my_info_account = 9016;
        @IdRes
        public static final int my_info_account_title = 9017;
        @IdRes
        public static final int my_info_emp_status = 9018;
        @IdRes
        public static final int my_info_emp_status_title = 9019;
        @IdRes
        public static final int my_info_employee = 9020;
        @IdRes
        public static final int my_info_employee_title = 9021;
        @IdRes
        public static final int my_info_head = 9022;
        @IdRes
        public static final int my_info_head_arrow = 9023;
        @IdRes
        public static final int my_info_head_title = 9024;
        @IdRes
        public static final int my_info_mail = 9025;
        @IdRes
        public static final int my_info_mail_title = 9026;
        @IdRes
        public static final int my_info_name = 9027;
        @IdRes
        public static final int my_info_name_title = 9028;
        @IdRes
        public static final int my_info_phone = 9029;
        @IdRes
        public static final int my_info_phone_title = 9030;
        @IdRes
        public static final int my_info_position = 9031;
        @IdRes
        public static final int my_info_position_title = 9032;
        @IdRes
        public static final int my_info_qrcode = 9033;
        @IdRes
        public static final int my_info_qrcode_title = 9034;
        @IdRes
        public static final int my_info_sex = 9035;
        @IdRes
        public static final int my_info_sex_title = 9036;
        @IdRes
        public static final int my_info_state = 9037;
        @IdRes
        public static final int my_info_state_title = 9038;
        @IdRes
        public static final int my_state_save = 9039;
        @IdRes
        public static final int myautocomplete = 9040;
        @IdRes
        public static final int name = 9041;
        @IdRes
        public static final int name_layout = 9042;
        @IdRes
        public static final int name_tv = 9043;
        @IdRes
        public static final int names = 9044;
        @IdRes
        public static final int nav_feedback = 9045;
        @IdRes
        public static final int nav_head_img = 9046;
        @IdRes
        public static final int nav_layout = 9047;
        @IdRes
        public static final int nav_my_attendance = 9048;
        @IdRes
        public static final int nav_my_points = 9049;
        @IdRes
        public static final int nav_name = 9050;
        @IdRes
        public static final int nav_qr_code = 9051;
        @IdRes
        public static final int nav_sex = 9052;
        @IdRes
        public static final int nav_shop = 9053;
        @IdRes
        public static final int nav_signature = 9054;
        @IdRes
        public static final int navi_view = 9055;
        @IdRes
        public static final int navigate_button_group = 9056;
        @IdRes
        public static final int navigation_header_container = 9057;
        @IdRes
        public static final int need_download = 9058;
        @IdRes
        public static final int neo_wifi_connecting_show = 9059;
        @IdRes
        public static final int net_tips = 9060;
        @IdRes
        public static final int never = 9061;
        @IdRes
        public static final int newKey = 9062;
        @IdRes
        public static final int new_message = 9063;
        @IdRes
        public static final int new_version = 9064;
        @IdRes
        public static final int news_layout = 9065;
        @IdRes
        public static final int next_page = 9066;
        @IdRes
        public static final int nick_name = 9067;
        @IdRes
        public static final int noScroll = 9068;
        @IdRes
        public static final int no_pictures = 9069;
        @IdRes
        public static final int no_scroll_container = 9070;
        @IdRes
        public static final int node_title = 9071;
        @IdRes
        public static final int non_trace_close = 9072;
        @IdRes
        public static final int non_trace_icon = 9073;
        @IdRes
        public static final int non_trace_text = 9074;
        @IdRes
        public static final int non_trace_tips_layout = 9075;
        @IdRes
        public static final int non_track_logo = 9076;
        @IdRes
        public static final int non_track_tips = 9077;
        @IdRes
        public static final int none = 9078;
        @IdRes
        public static final int normal = 9079;
        @IdRes
        public static final int normal_title = 9080;
        @IdRes
        public static final int note_tv = 9081;
        @IdRes
        public static final int notification_background = 9082;
        @IdRes
        public static final int notification_main_column = 9083;
        @IdRes
        public static final int notification_main_column_container = 9084;
        @IdRes
        public static final int nowrap = 9085;
        /**
         * num0 through num9 take the consecutive values 9086 to 9095, so num0 + d equals the id
         * for digit d; for example, num0 + 7 = 9093 = num7. That only holds while no entry is
         * inserted between them or renumbered.
         */
        @IdRes
        public static final int num0 = 9086;
        @IdRes
        public static final int num1 = 9087;
        @IdRes
        public static final int num2 = 9088;
        @IdRes
        public static final int num3 = 9089;
        @IdRes
        public static final int num4 = 9090;
        @IdRes
        public static final int num5 = 9091;
        @IdRes
        public static final int num6 = 9092;
        @IdRes
        public static final int num7 = 9093;
        @IdRes
        public static final int num8 = 9094;
        @IdRes
        public static final int num9 = 9095;
        /**
         * numIndicator and numIndicatorInside are separate ids, 9096 and 9097, and are not
         * interchangeable.
         */
        @IdRes
        public static final int numIndicator = 9096;
        @IdRes
        public static final int numIndicatorInside = 9097;
        /**
         * The four keypad row layouts are consecutive, 9098 to 9101, in the order 123, 456, 789
         * and last.
         */
        @IdRes
        public static final int num_123_layout = 9098;
        @IdRes
        public static final int num_456_layout = 9099;
        @IdRes
        public static final int num_789_layout = 9100;
        @IdRes
        public static final int num_last_layout = 9101;
        @IdRes
        public static final int num_tv = 9102;
        @IdRes
        public static final int number = 9103;
        @IdRes
        public static final int numberPassword = 9104;
        @IdRes
        public static final int off = 9105;
        @IdRes
        public static final int ok = 9106;
        /**
         * okBtn (9107) and ok_btn (9108) differ only in spelling but are distinct ids. A view
         * tagged with one is not found by a lookup using the other.
         */
        @IdRes
        public static final int okBtn = 9107;
        @IdRes
        public static final int ok_btn = 9108;
        @IdRes
        public static final int oldKey = 9109;
        @IdRes
        public static final int on = 9110;
        @IdRes
        public static final int open_gallery = 9111;
        @IdRes
        public static final int option_arrow = 9112;
        @IdRes
        public static final int option_btn = 9113;
        @IdRes
        public static final int option_label = 9114;
        @IdRes
        public static final int option_layout = 9115;
        @IdRes
        public static final int option_list = 9116;
        @IdRes
        public static final int option_mute_alerts = 9117;
        @IdRes
        public static final int option_status = 9118;
        /**
         * options1, options2 and options3 are consecutive, 9119 to 9121, so options1 + 2 = 9121 =
         * options3.
         */
        @IdRes
        public static final int options1 = 9119;
        @IdRes
        public static final int options2 = 9120;
        @IdRes
        public static final int options3 = 9121;
        @IdRes
        public static final int optionspicker = 9122;
        @IdRes
        public static final int org_list = 9123;
        @IdRes
        public static final int organization_ib = 9124;
        @IdRes
        public static final int organization_item = 9125;
        @IdRes
        public static final int organization_iv = 9126;
        @IdRes
        public static final int organization_layout = 9127;
        @IdRes
        public static final int organization_layout_div = 9128;
        @IdRes
        public static final int organization_tv = 9129;
        @IdRes
        public static final int original_check = 9130;
        @IdRes
        public static final int original_layout = 9131;
        @IdRes
        public static final int other_layout = 9132;
        @IdRes
        public static final int out_create_discuss = 9133;
        @IdRes
        public static final int out_create_session = 9134;
        @IdRes
        public static final int out_css_paint_container = 9135;
        @IdRes
        public static final int out_download_edit = 9136;
        @IdRes
        public static final int out_function_layout = 9137;
        @IdRes
        public static final int out_scan = 9138;
        @IdRes
        public static final int outline = 9139;
        @IdRes
        public static final int outmost_container = 9140;
        @IdRes
        public static final int outward = 9141;
        @IdRes
        public static final int over_tip = 9142;
        @IdRes
        public static final int overdue_close = 9143;
        @IdRes
        public static final int overdue_layout = 9144;
        @IdRes
        public static final int overdue_message = 9145;
        @IdRes
        public static final int overdue_name = 9146;
        @IdRes
        public static final int overdue_who = 9147;
        @IdRes
        public static final int p_appbrand_float_corner = 9148;
        @IdRes
        public static final int p_session_audio_mode_icon = 9149;
        @IdRes
        public static final int p_session_audio_tip_close = 9150;
        @IdRes
        public static final int p_session_audio_tip_mode = 9151;
        @IdRes
        public static final int p_session_audio_tip_switch = 9152;
        @IdRes
        public static final int p_session_group_coco_setting = 9153;
        @IdRes
        public static final int p_session_group_coco_tips = 9154;
        @IdRes
        public static final int p_session_group_setting_member = 9155;
        @IdRes
        public static final int p_session_image_edit = 9156;
        @IdRes
        public static final int p_start_login_bottom = 9157;
        @IdRes
        public static final int p_start_login_logo_layout = 9158;
        @IdRes
        public static final int pack_close = 9159;
        @IdRes
        public static final int pack_layout = 9160;
        @IdRes
        public static final int pack_message = 9161;
        @IdRes
        public static final int pack_name = 9162;
        @IdRes
        public static final int pack_read = 9163;
        @IdRes
        public static final int pack_who = 9164;
        @IdRes
        public static final int packed = 9165;
        @IdRes
        public static final int pageIndicatorView = 9166;
        @IdRes
        public static final int page_count = 9167;
        @IdRes
        public static final int page_number = 9168;
        @IdRes
        public static final int pager = 9169;
        @IdRes
        public static final int pager_number = 9170;
        @IdRes
        public static final int palette_blue = 9171;
        @IdRes
        public static final int palette_green = 9172;
        @IdRes
        public static final int palette_orange = 9173;
        @IdRes
        public static final int palette_red = 9174;
        @IdRes
        public static final int palette_yellow = 9175;
        @IdRes
        public static final int parallax = 9176;
        @IdRes
        public static final int parent = 9177;
        @IdRes
        public static final int parentPanel = 9178;
        @IdRes
        public static final int parentRelative = 9179;
        @IdRes
        public static final int parent_depart_name = 9180;
        @IdRes
        public static final int parent_matrix = 9181;
        @IdRes
        public static final int password_toggle = 9182;
        @IdRes
        public static final int password_underline = 9183;
        @IdRes
        public static final int path = 9184;
        @IdRes
        public static final int pathRelative = 9185;
        @IdRes
        public static final int patter_lock_view = 9186;
        @IdRes
        public static final int patter_lock_view_msg = 9187;
        @IdRes
        public static final int pattern_lock_layout = 9188;
        @IdRes
        public static final int pattern_login_change = 9189;
        @IdRes
        public static final int pattern_login_forget = 9190;
        @IdRes
        public static final int pattern_login_image = 9191;
        @IdRes
        public static final int pattern_login_tip = 9192;
        @IdRes
        public static final int pattern_pre = 9193;
        @IdRes
        public static final int pc_image = 9194;
        @IdRes
        public static final int pc_layout = 9195;
        @IdRes
        public static final int pc_layout_line = 9196;
        @IdRes
        public static final int pc_layout_outer = 9197;
        @IdRes
        public static final int pc_login = 9198;
        @IdRes
        public static final int peekHeight = 9199;
        @IdRes
        public static final int percent = 9200;
        @IdRes
        public static final int perf_list = 9201;
        @IdRes
        public static final int phone = 9202;
        @IdRes
        public static final int phone_call = 9203;
        @IdRes
        public static final int phone_metting = 9204;
        @IdRes
        public static final int phone_no = 9205;
        @IdRes
        public static final int phone_no_call = 9206;
        @IdRes
        public static final int phone_no_title = 9207;
        @IdRes
        public static final int phone_num = 9208;
        @IdRes
        public static final int phone_recycler_view = 9209;
        @IdRes
        public static final int phone_title = 9210;
        @IdRes
        public static final int photo = 9211;
        @IdRes
        public static final int photoView = 9212;
        @IdRes
        public static final int photoView_big = 9213;
        @IdRes
        public static final int photo_check = 9214;
        @IdRes
        public static final int photo_item = 9215;
        @IdRes
        public static final int photo_mask = 9216;
        @IdRes
        public static final int photo_recycler_view = 9217;
        @IdRes
        public static final int photo_view_action_more = 9218;
        @IdRes
        public static final int photo_view_pager = 9219;
        @IdRes
        public static final int picker_category_pager = 9220;
        @IdRes
        public static final int picture_recycle_view = 9221;
        @IdRes
        public static final int picture_view = 9222;
        @IdRes
        public static final int pin = 9223;
        @IdRes
        public static final int placeholder = 9224;
        @IdRes
        public static final int play = 9225;
        @IdRes
        public static final int play_btn = 9226;
        @IdRes
        public static final int pop_layout = 9227;
        @IdRes
        public static final int position = 9228;
        @IdRes
        public static final int position_list = 9229;
        @IdRes
        public static final int postLayout = 9230;
        @IdRes
        public static final int preview_bar = 9231;
        @IdRes
        public static final int preview_checkbox = 9232;
        @IdRes
        public static final int preview_label = 9233;
        @IdRes
        public static final int preview_number_tv = 9234;
        @IdRes
        public static final int preview_tv = 9235;
        @IdRes
        public static final int preview_view = 9236;
        @IdRes
        public static final int previous_page = 9237;
        @IdRes
        public static final int private_group_bottom = 9238;
        @IdRes
        public static final int private_group_create_btn = 9239;
        @IdRes
        public static final int private_group_enter = 9240;
        @IdRes
        public static final int private_group_header = 9241;
        @IdRes
        public static final int private_group_info = 9242;
        @IdRes
        public static final int private_group_input_num = 9243;
        /**
         * Each private_group_numN is followed by its _oval partner, so the digit ids step by two.
         * private_group_num1 = 9244 and private_group_num2 = 9246. In general private_group_num1 +
         * 2 * (N - 1) gives numN, and adding 1 to that gives its oval, for N from 1 to 6; for
         * example, num6 = 9254 and num6_oval = 9255.
         */
        @IdRes
        public static final int private_group_num1 = 9244;
        @IdRes
        public static final int private_group_num1_oval = 9245;
        @IdRes
        public static final int private_group_num2 = 9246;
        @IdRes
        public static final int private_group_num2_oval = 9247;
        @IdRes
        public static final int private_group_num3 = 9248;
        @IdRes
        public static final int private_group_num3_oval = 9249;
        @IdRes
        public static final int private_group_num4 = 9250;
        @IdRes
        public static final int private_group_num4_oval = 9251;
        @IdRes
        public static final int private_group_num5 = 9252;
        @IdRes
        public static final int private_group_num5_oval = 9253;
        @IdRes
        public static final int private_group_num6 = 9254;
        @IdRes
        public static final int private_group_num6_oval = 9255;
        @IdRes
        public static final int private_group_same_num_msg = 9256;
        @IdRes
        public static final int private_group_top = 9257;
        @IdRes
        public static final int process_tv = 9258;
        @IdRes
        public static final int profile_head = 9259;
        @IdRes
        public static final int profile_name = 9260;
        @IdRes
        public static final int profile_picture_id = 9261;
        @IdRes
        public static final int profile_position = 9262;
        @IdRes
        public static final int progress = 9263;
        /**
         * progressBar (9264) and progress_bar (9265) are different ids despite the similar names.
         * Code that looks up one will not find a view declared with the other.
         */
        @IdRes
        public static final int progressBar = 9264;
        @IdRes
        public static final int progress_bar = 9265;
        @IdRes
        public static final int progress_bar_parent = 9266;
        @IdRes
        public static final int progress_btn = 9267;
        @IdRes
        public static final int progress_button = 9268;
        @IdRes
        public static final int progress_circular = 9269;
        @IdRes
        public static final int progress_horizontal = 9270;
        @IdRes
        public static final int progress_info = 9271;
        @IdRes
        public static final int progress_tv = 9272;
        /**
         * The four pull direction ids are not in direction order. pullDownFromTop is 9273,
         * pullFromEnd 9274, pullFromStart 9275 and pullUpFromBottom 9279. They are sorted by name,
         * so arithmetic between them has no meaning.
         */
        @IdRes
        public static final int pullDownFromTop = 9273;
        @IdRes
        public static final int pullFromEnd = 9274;
        @IdRes
        public static final int pullFromStart = 9275;
        @IdRes
        public static final int pullToRefreshListView = 9276;
        @IdRes
        public static final int pullToRefreshMideaScrollView = 9277;
        @IdRes
        public static final int pullToRefreshScrollView = 9278;
        @IdRes
        public static final int pullUpFromBottom = 9279;
        @IdRes
        public static final int pull_out = 9280;
        @IdRes
        public static final int pull_refresh_layout = 9281;
        @IdRes
        public static final int pull_to_refresh = 9282;
        @IdRes
        public static final int pull_to_refresh_image = 9283;
        @IdRes
        public static final int pull_to_refresh_image_fl = 9284;
        @IdRes
        public static final int pull_to_refresh_progress = 9285;
        @IdRes
        public static final int pull_to_refresh_sub_text = 9286;
        @IdRes
        public static final int pull_to_refresh_text = 9287;
        @IdRes
        public static final int pull_to_refresh_text_ll = 9288;
        @IdRes
        public static final int pulldown = 9289;
        @IdRes
        public static final int qrcode = 9290;
        @IdRes
        public static final int qrcode_area = 9291;
        @IdRes
        public static final int quantity_et = 9292;
        @IdRes
        public static final int quantity_layout = 9293;
        @IdRes
        public static final int quantity_tips_tv = 9294;
        @IdRes
        public static final int quantity_tv = 9295;
        /**
         * queryBtn (9296) and query_btn (9297) are distinct ids, like the other camel-case and
         * underscore pairs in this class.
         */
        @IdRes
        public static final int queryBtn = 9296;
        @IdRes
        public static final int query_btn = 9297;
        @IdRes
        public static final int quit = 9298;
        @IdRes
        public static final int quit_or_apply = 9299;
        @IdRes
        public static final int quote_text_arrow = 9300;
        @IdRes
        public static final int quote_text_close_btn = 9301;
        @IdRes
        public static final int quote_text_divider = 9302;
        @IdRes
        public static final int quote_text_layout = 9303;
        @IdRes
        public static final int quote_text_tv = 9304;
        @IdRes
        public static final int radial_view = 9305;
        @IdRes
        public static final int radio = 9306;
        @IdRes
        public static final int radioGroup = 9307;
        @IdRes
        public static final int ratio = 9308;
        @IdRes
        public static final int rb_arrow = 9309;
        @IdRes
        public static final int rb_doodle = 9310;
        @IdRes
        public static final int rb_innews = 9311;
        @IdRes
        public static final int rb_mosaic = 9312;
        @IdRes
        public static final int rb_notice = 9313;
        @IdRes
        public static final int rb_outnews = 9314;
        @IdRes
        public static final int rb_recommend = 9315;
        @IdRes
        public static final int re_loading_btn = 9316;
        @IdRes
        public static final int re_loading_identifier_btn = 9317;
        @IdRes
        public static final int read_grid = 9318;
        @IdRes
        public static final int read_state = 9319;
        @IdRes
        public static final int readed_header = 9320;
        @IdRes
        public static final int rec_mode = 9321;
        @IdRes
        public static final int record_button = 9322;
        @IdRes
        public static final int record_camera_switcher = 9323;
        @IdRes
        public static final int record_delete = 9324;
        @IdRes
        public static final int record_duration = 9325;
        @IdRes
        public static final int record_play_and_pause = 9326;
        @IdRes
        public static final int record_review_cancel = 9327;
        @IdRes
        public static final int record_review_send = 9328;
        @IdRes
        public static final int record_start = 9329;
        @IdRes
        public static final int record_tip = 9330;
        @IdRes
        public static final int record_tips = 9331;
        @IdRes
        public static final int record_trail = 9332;
        @IdRes
        public static final int rectangles = 9333;
        /**
         * recycle_view, recyclerView, recycler_view and recyclerview are four different ids, 9334
         * to 9337. They are neither aliases nor interchangeable.
         */
        @IdRes
        public static final int recycle_view = 9334;
        @IdRes
        public static final int recyclerView = 9335;
        @IdRes
        public static final int recycler_view = 9336;
        @IdRes
        public static final int recyclerview = 9337;
        @IdRes
        public static final int red_pack_iv = 9338;
        @IdRes
        public static final int red_packet_subtitle = 9339;
        @IdRes
        public static final int red_packet_title = 9340;
        @IdRes
        public static final int red_packet_type = 9341;
        @IdRes
        public static final int redpack_layout = 9342;
        @IdRes
        public static final int redpack_main_layout = 9343;
        @IdRes
        public static final int refresh_layout = 9344;
        @IdRes
        public static final int relativeLayout = 9345;
        @IdRes
        public static final int relayout = 9346;
        @IdRes
        public static final int remark_tv = 9347;
        @IdRes
        public static final int remember_protocol = 9348;
        @IdRes
        public static final int remove_btn = 9349;
        @IdRes
        public static final int restart_preview = 9350;
        /**
         * resultTv (9351) and result_tv (9353) are distinct. Between them sits result_list at
         * 9352, which follows from the entries being ordered by name.
         */
        @IdRes
        public static final int resultTv = 9351;
        @IdRes
        public static final int result_list = 9352;
        @IdRes
        public static final int result_tv = 9353;
        @IdRes
        public static final int return_scan_result = 9354;
        @IdRes
        public static final int reverseSawtooth = 9355;
        /**
         * rg (9356) and rg_palette (9357) are separate ids, not a group and a member that share a
         * value.
         */
        @IdRes
        public static final int rg = 9356;
        @IdRes
        public static final int rg_palette = 9357;
        @IdRes
        public static final int rich_expression = 9358;
        @IdRes
        public static final int rich_text = 9359;
        /**
         * right, rightToLeft, right_center, right_icon, right_img and right_side take 9360 to 9365
         * in that order. The ordering comes from sorting by name, not from layout position.
         */
        @IdRes
        public static final int right = 9360;
        @IdRes
        public static final int rightToLeft = 9361;
        @IdRes
        public static final int right_center = 9362;
        @IdRes
        public static final int right_icon = 9363;
        @IdRes
        public static final int right_img = 9364;
        @IdRes
        public static final int right_side = 9365;
        @IdRes
        public static final int ring = 9366;
        @IdRes
        public static final int rl_bar = 9367;
        @IdRes
        public static final int rl_main = 9368;
        @IdRes
        public static final int rl_popup = 9369;
        @IdRes
        public static final int rl_profile_picture = 9370;
        @IdRes
        public static final int rl_recoder_surfaceview = 9371;
        /**
         * root, root_layout and root_view are three distinct ids, 9372 to 9374.
         */
        @IdRes
        public static final int root = 9372;
        @IdRes
        public static final int root_layout = 9373;
        @IdRes
        public static final int root_view = 9374;
        @IdRes
        public static final int rotate = 9375;
        @IdRes
        public static final int rotate_left_btn = 9376;
        @IdRes
        public static final int rotate_right_btn = 9377;
        @IdRes
        public static final int rotate_scroll_wheel = 9378;
        @IdRes
        public static final int rounded = 9379;
        /**
         * row (9380), row_index_key (9381) and row_reverse (9382) are independent values; none is
         * derived from another.
         */
        @IdRes
        public static final int row = 9380;
        @IdRes
        public static final int row_index_key = 9381;
        @IdRes
        public static final int row_reverse = 9382;
        @IdRes
        public static final int rv_popup = 9383;
        @IdRes
        public static final int save_btn = 9384;
        @IdRes
        public static final int save_non_transition_alpha = 9385;
        @IdRes
        public static final int save_overlay_view = 9386;
        @IdRes
        public static final int sawtooth = 9387;
        @IdRes
        public static final int scaffold = 9388;
        @IdRes
        public static final int scale = 9389;
        @IdRes
        public static final int scale_button = 9390;
        @IdRes
        public static final int scale_down = 9391;
        @IdRes
        public static final int scale_scroll_wheel = 9392;
        @IdRes
        public static final int scan = 9393;
        @IdRes
        public static final int scanViewContainer = 9394;
        @IdRes
        public static final int scan_box_view = 9395;
        @IdRes
        public static final int scan_view = 9396;
        @IdRes
        public static final int scanview = 9397;
        @IdRes
        public static final int scene_view = 9398;
        @IdRes
        public static final int screen = 9399;
        /**
         * scroll, at 9400, is the highest value in this class. An entry added after it would have
         * to take 9401 or above to keep the values unique.
         */
        @IdRes
        public static final int scroll = 9400;
        /** toolbar takes the next free value after scroll (the gallery preview binds it). */
        @IdRes
        public static final int toolbar = 9401;
  /**
   * Ids run from 9799 to 10011 with a step of exactly one, in declaration order, so this class
   * holds 10011 - 9799 + 1 = 213 constants. Names are also in alphabetical order. Anything that
   * relies on that order or on the step of one breaks if an entry is added out of place.
   */
    @IdRes
    public static final int tv_chat_add_item = 9799;
    
    @IdRes
    public static final int tv_chat_phone_tip = 9800;
    
    @IdRes
    public static final int tv_choose_tips = 9801;
    
    @IdRes
    public static final int tv_clip_reset = 9802;
    
    @IdRes
    public static final int tv_comment_all = 9803;
    
    @IdRes
    public static final int tv_comment_cancel = 9804;
    
    @IdRes
    public static final int tv_comment_send = 9805;
    
    @IdRes
    public static final int tv_comment_write = 9806;
    
    @IdRes
    public static final int tv_content = 9807;
    
    @IdRes
    public static final int tv_create_again = 9808;
    
    @IdRes
    public static final int tv_depart_group_tip = 9809;
    
    @IdRes
    public static final int tv_dept_label = 9810;
    
    @IdRes
    public static final int tv_desc = 9811;
    
    @IdRes
    public static final int tv_done = 9812;
    
    @IdRes
    public static final int tv_drag_to_delete = 9813;
    
    @IdRes
    public static final int tv_drag_to_listen = 9814;
    
    @IdRes
    public static final int tv_faceLogin = 9815;
    
    @IdRes
    public static final int tv_finger_unlock_tips = 9816;
    
    @IdRes
    public static final int tv_first_recognize_skip = 9817;
    
    @IdRes
    public static final int tv_found = 9818;
    
    @IdRes
    public static final int tv_fullname = 9819;
    
    @IdRes
    public static final int tv_gesture_tips = 9820;
    
    @IdRes
    public static final int tv_group_create = 9821;
    
    @IdRes
    public static final int tv_group_name = 9822;
    
    @IdRes
    public static final int tv_href_name = 9823;
    
    @IdRes
    public static final int tv_language = 9824;
    
    @IdRes
    public static final int tv_msg_only = 9825;
    
    /**
     * The names tv_name and tv_names differ by one letter but hold different values. Choosing the
     * wrong one still compiles.
     */
    @IdRes
    public static final int tv_name = 9826;
    
    @IdRes
    public static final int tv_names = 9827;
    
    @IdRes
    public static final int tv_notice_accept = 9828;
    
    @IdRes
    public static final int tv_notice_action = 9829;
    
    @IdRes
    public static final int tv_notice_name = 9830;
    
    @IdRes
    public static final int tv_notice_position = 9831;
    
    @IdRes
    public static final int tv_notice_reject = 9832;
    
    @IdRes
    public static final int tv_notice_time = 9833;
    
    @IdRes
    public static final int tv_num = 9834;
    
    @IdRes
    public static final int tv_other_login = 9835;
    
    @IdRes
    public static final int tv_pageno = 9836;
    
    @IdRes
    public static final int tv_persons = 9837;
    
    @IdRes
    public static final int tv_persons_expand = 9838;
    
    @IdRes
    public static final int tv_popup = 9839;
    
    @IdRes
    public static final int tv_prompt = 9840;
    
    @IdRes
    public static final int tv_protocol = 9841;
    
    @IdRes
    public static final int tv_pwdLogin = 9842;
    
    @IdRes
    public static final int tv_rec_mode = 9843;
    
    @IdRes
    public static final int tv_reload = 9844;
    
    @IdRes
    public static final int tv_send_again = 9845;
    
    @IdRes
    public static final int tv_send_redpackage_type = 9846;
    
    @IdRes
    public static final int tv_sendredpackage_count = 9847;
    
    @IdRes
    public static final int tv_sendredpackage_result = 9848;
    
    @IdRes
    public static final int tv_sendredpackage_time = 9849;
    
    @IdRes
    public static final int tv_start_chat = 9850;
    
    @IdRes
    public static final int tv_time = 9851;
    
    @IdRes
    public static final int tv_title = 9852;
    
    @IdRes
    public static final int tv_username = 9853;
    
    @IdRes
    public static final int tv_version = 9854;
    
    @IdRes
    public static final int tv_web_error_reload = 9855;
    
    @IdRes
    public static final int txt_right = 9856;
    
    /**
     * Names like type, value, version, view and year are ordinary field names here. They are
     * reached as R2.id.type and so on, so they do not clash with any local variable of the same
     * name.
     */
    @IdRes
    public static final int type = 9857;
    
    @IdRes
    public static final int type1_tv = 9858;
    
    @IdRes
    public static final int type2_tv = 9859;
    
    @IdRes
    public static final int type3_tv = 9860;
    
    @IdRes
    public static final int type_layout = 9861;
    
    @IdRes
    public static final int type_tv = 9862;
    
    @IdRes
    public static final int ucrop = 9863;
    
    @IdRes
    public static final int ucrop_frame = 9864;
    
    @IdRes
    public static final int ucrop_photobox = 9865;
    
    @IdRes
    public static final int umeng_back = 9866;
    
    @IdRes
    public static final int umeng_del = 9867;
    
    @IdRes
    public static final int umeng_image_edge = 9868;
    
    @IdRes
    public static final int umeng_share_btn = 9869;
    
    @IdRes
    public static final int umeng_share_icon = 9870;
    
    @IdRes
    public static final int umeng_socialize_follow = 9871;
    
    @IdRes
    public static final int umeng_socialize_follow_check = 9872;
    
    @IdRes
    public static final int umeng_socialize_share_bottom_area = 9873;
    
    @IdRes
    public static final int umeng_socialize_share_edittext = 9874;
    
    @IdRes
    public static final int umeng_socialize_share_titlebar = 9875;
    
    @IdRes
    public static final int umeng_socialize_share_word_num = 9876;
    
    @IdRes
    public static final int umeng_socialize_titlebar = 9877;
    
    @IdRes
    public static final int umeng_title = 9878;
    
    @IdRes
    public static final int umeng_web_title = 9879;
    
    @IdRes
    public static final int un_sub = 9880;
    
    @IdRes
    public static final int un_sub_tips = 9881;
    
    @IdRes
    public static final int unchecked = 9882;
    
    @IdRes
    public static final int uniform = 9883;
    
    @IdRes
    public static final int unknown_delay_duration_tv = 9884;
    
    @IdRes
    public static final int unlabeled = 9885;
    
    @IdRes
    public static final int unpack_close = 9886;
    
    @IdRes
    public static final int unpack_greeting = 9887;
    
    @IdRes
    public static final int unpack_layout = 9888;
    
    @IdRes
    public static final int unpack_main_layout = 9889;
    
    @IdRes
    public static final int unpack_name = 9890;
    
    @IdRes
    public static final int unpack_name_layout = 9891;
    
    @IdRes
    public static final int unpack_read = 9892;
    
    @IdRes
    public static final int unpack_sticker = 9893;
    
    @IdRes
    public static final int unpack_type = 9894;
    
    @IdRes
    public static final int unpack_who = 9895;
    
    @IdRes
    public static final int unread_grid = 9896;
    
    @IdRes
    public static final int unread_header = 9897;
    
    @IdRes
    public static final int unselected = 9898;
    
    @IdRes
    public static final int up = 9899;
    
    @IdRes
    public static final int update = 9900;
    
    @IdRes
    public static final int update_iv = 9901;
    
    @IdRes
    public static final int update_module_panel = 9902;
    
    @IdRes
    public static final int useLogo = 9903;
    
    @IdRes
    public static final int user_count = 9904;
    
    @IdRes
    public static final int username_underline = 9905;
    
    /**
     * Two constants with the same value must never appear as cases of one switch, because javac
     * rejects duplicate case labels. Keeping each value unique is therefore a rule for this class,
     * not just a style choice.
     */
    @IdRes
    public static final int value = 9906;
    
    @IdRes
    public static final int vcard_action_bar = 9907;
    
    @IdRes
    public static final int version = 9908;
    
    @IdRes
    public static final int vertical = 9909;
    
    @IdRes
    public static final int video = 9910;
    
    /**
     * The names videoView and video_view are two separate constants, 9911 and 9920. Code that
     * looks up one of them finds nothing tied to the other.
     */
    @IdRes
    public static final int videoView = 9911;
    
    @IdRes
    public static final int video_close = 9912;
    
    @IdRes
    public static final int video_control = 9913;
    
    @IdRes
    public static final int video_control_container = 9914;
    
    @IdRes
    public static final int video_controller = 9915;
    
    @IdRes
    public static final int video_duration = 9916;
    
    @IdRes
    public static final int video_play_button = 9917;
    
    @IdRes
    public static final int video_progress = 9918;
    
    @IdRes
    public static final int video_time = 9919;
    
    /**
     * If an entry is inserted here by name order, video_view and everything after it would have to
     * move up by one. Otherwise two names end up sharing a number.
     */
    @IdRes
    public static final int video_view = 9920;
    
    @IdRes
    public static final int view = 9921;
    
    @IdRes
    public static final int view1 = 9922;
    
    @IdRes
    public static final int view2 = 9923;
    
    @IdRes
    public static final int viewFinder = 9924;
    
    /**
     * The names viewPager, view_pager and viewpager are three separate fields, 9925, 9947 and
     * 9968. Java names are case-sensitive, so a wrong pick is not caught at compile time.
     */
    @IdRes
    public static final int viewPager = 9925;
    
    @IdRes
    public static final int view_add_contact = 9926;
    
    @IdRes
    public static final int view_all = 9927;
    
    @IdRes
    public static final int view_back = 9928;
    
    @IdRes
    public static final int view_cancel = 9929;
    
    @IdRes
    public static final int view_chat_image_right_layout = 9930;
    
    @IdRes
    public static final int view_chat_setting_top = 9931;
    
    @IdRes
    public static final int view_common_line = 9932;
    
    @IdRes
    public static final int view_cooperation_circle = 9933;
    
    @IdRes
    public static final int view_depart = 9934;
    
    @IdRes
    public static final int view_detail_comment = 9935;
    
    @IdRes
    public static final int view_email = 9936;
    
    @IdRes
    public static final int view_group_announcement = 9937;
    
    @IdRes
    public static final int view_history_file = 9938;
    
    @IdRes
    public static final int view_history_image = 9939;
    
    @IdRes
    public static final int view_icon_iv = 9940;
    
    @IdRes
    public static final int view_message_more = 9941;
    
    @IdRes
    public static final int view_mobile = 9942;
    
    @IdRes
    public static final int view_num_keyboard = 9943;
    
    @IdRes
    public static final int view_offset_helper = 9944;
    
    @IdRes
    public static final int view_operation = 9945;
    
    @IdRes
    public static final int view_overlay = 9946;
    
    /**
     * The value of view_pager, 9947, lies between view_overlay and view_personal_info, following
     * the alphabetical order of the names.
     */
    @IdRes
    public static final int view_pager = 9947;
    
    @IdRes
    public static final int view_personal_info = 9948;
    
    @IdRes
    public static final int view_phone_no = 9949;
    
    @IdRes
    public static final int view_press_speak = 9950;
    
    @IdRes
    public static final int view_qr_code = 9951;
    
    @IdRes
    public static final int view_record_delete = 9952;
    
    @IdRes
    public static final int view_record_play = 9953;
    
    @IdRes
    public static final int view_record_review = 9954;
    
    @IdRes
    public static final int view_record_trial = 9955;
    
    @IdRes
    public static final int view_search_category = 9956;
    
    @IdRes
    public static final int view_search_time = 9957;
    
    @IdRes
    public static final int view_search_title = 9958;
    
    @IdRes
    public static final int view_share_content = 9959;
    
    @IdRes
    public static final int view_telephone = 9960;
    
    @IdRes
    public static final int view_toast_text = 9961;
    
    @IdRes
    public static final int view_top_zone = 9962;
    
    @IdRes
    public static final int view_type = 9963;
    
    @IdRes
    public static final int view_work_address = 9964;
    
    @IdRes
    public static final int view_work_no = 9965;
    
    @IdRes
    public static final int viewer_pdf_view = 9966;
    
    @IdRes
    public static final int viewfinder_view = 9967;
    
    /**
     * The value of viewpager, 9968, sorts after viewfinder_view because the names are compared
     * character by character, not by word.
     */
    @IdRes
    public static final int viewpager = 9968;
    
    @IdRes
    public static final int visible = 9969;
    
    @IdRes
    public static final int visible_removing_fragment_view_tag = 9970;
    
    @IdRes
    public static final int vitae_ll = 9971;
    
    @IdRes
    public static final int voice_layout = 9972;
    
    @IdRes
    public static final int voice_length = 9973;
    
    @IdRes
    public static final int voice_play = 9974;
    
    @IdRes
    public static final int voice_wave = 9975;
    
    @IdRes
    public static final int voice_waveform = 9976;
    
    @IdRes
    public static final int vp = 9977;
    
    @IdRes
    public static final int vp_container = 9978;
    
    @IdRes
    public static final int vs_op = 9979;
    
    @IdRes
    public static final int want_comment = 9980;
    
    @IdRes
    public static final int water_drop = 9981;
    
    /**
     * The names webView, web_view and webview are three different constants, 9982, 9985 and 9986.
     * A switch over view ids needs a separate case for each one it handles.
     */
    @IdRes
    public static final int webView = 9982;
    
    @IdRes
    public static final int web_container = 9983;
    
    @IdRes
    public static final int web_layout = 9984;
    
    /**
     * The values of web_view and webview are next to each other. Swapping them silently swaps
     * which view each name refers to.
     */
    @IdRes
    public static final int web_view = 9985;
    
    @IdRes
    public static final int webview = 9986;
    
    @IdRes
    public static final int weex_list = 9987;
    
    @IdRes
    public static final int width_bias = 9988;
    
    @IdRes
    public static final int wifi_hot = 9989;
    
    @IdRes
    public static final int withText = 9990;
    
    @IdRes
    public static final int withinBounds = 9991;
    
    @IdRes
    public static final int word_count = 9992;
    
    @IdRes
    public static final int word_number = 9993;
    
    @IdRes
    public static final int work_address = 9994;
    
    @IdRes
    public static final int work_address_title = 9995;
    
    @IdRes
    public static final int work_no = 9996;
    
    @IdRes
    public static final int work_no_call = 9997;
    
    @IdRes
    public static final int work_no_title = 9998;
    
    @IdRes
    public static final int worm = 9999;
    
    /**
     * At this point the values reach five digits, 10000. The step stays at one, so no range limit
     * is crossed within this class.
     */
    @IdRes
    public static final int wrap = 10000;
    
    @IdRes
    public static final int wrap_content = 10001;
    
    @IdRes
    public static final int wrap_reverse = 10002;
    
    @IdRes
    public static final int wrapper = 10003;
    
    @IdRes
    public static final int wrapper_controls = 10004;
    
    @IdRes
    public static final int wrapper_reset_rotate = 10005;
    
    @IdRes
    public static final int wrapper_rotate_by_angle = 10006;
    
    @IdRes
    public static final int wrapper_states = 10007;
    
    @IdRes
    public static final int wv = 10008;
    
    @IdRes
    public static final int year = 10009;
    
    @IdRes
    public static final int zero_corner_chip = 10010;
    
    /**
     * The value of zoom, 10011, is the last id. A new id added after it in name order would take
     * 10012.
     */
    @IdRes
    public static final int zoom = 10011;
    }

    public static final class drawable {
  /**
   * Drawables run from 4667 to 4796, giving 4796 - 4667 + 1 = 130 constants in alphabetical order.
   * This range ends well below the first id, 9799, so no value here is also used in the id class.
   */
    @DrawableRes
    public static final int abc_ab_share_pack_mtrl_alpha = 4667;
    
    @DrawableRes
    public static final int abc_action_bar_item_background_material = 4668;
    
    @DrawableRes
    public static final int abc_btn_borderless_material = 4669;
    
    @DrawableRes
    public static final int abc_btn_check_material = 4670;
    
    @DrawableRes
    public static final int abc_btn_check_material_anim = 4671;
    
    /**
     * The digit suffixes such as _000 and _015 are part of the names. They sort as text, so _000
     * comes before _015.
     */
    @DrawableRes
    public static final int abc_btn_check_to_on_mtrl_000 = 4672;
    
    @DrawableRes
    public static final int abc_btn_check_to_on_mtrl_015 = 4673;
    
    @DrawableRes
    public static final int abc_btn_colored_material = 4674;
    
    @DrawableRes
    public static final int abc_btn_default_mtrl_shape = 4675;
    
    @DrawableRes
    public static final int abc_btn_radio_material = 4676;
    
    @DrawableRes
    public static final int abc_btn_radio_material_anim = 4677;
    
    @DrawableRes
    public static final int abc_btn_radio_to_on_mtrl_000 = 4678;
    
    @DrawableRes
    public static final int abc_btn_radio_to_on_mtrl_015 = 4679;
    
    /**
     * These names carry five-digit suffixes while the neighbouring ones carry three. Sorting is
     * still by text, so abc_btn_radio_to_on_mtrl_015 comes before abc_btn_switch_to_on_mtrl_00001.
     */
    @DrawableRes
    public static final int abc_btn_switch_to_on_mtrl_00001 = 4680;
    
    @DrawableRes
    public static final int abc_btn_switch_to_on_mtrl_00012 = 4681;
    
    @DrawableRes
    public static final int abc_cab_background_internal_bg = 4682;
    
    @DrawableRes
    public static final int abc_cab_background_top_material = 4683;
    
    @DrawableRes
    public static final int abc_cab_background_top_mtrl_alpha = 4684;
    
    @DrawableRes
    public static final int abc_control_background_material = 4685;
    
    @DrawableRes
    public static final int abc_dialog_material_background = 4686;
    
    @DrawableRes
    public static final int abc_edit_text_material = 4687;
    
    @DrawableRes
    public static final int abc_ic_ab_back_material = 4688;
    
    @DrawableRes
    public static final int abc_ic_arrow_drop_right_black_24dp = 4689;
    
    @DrawableRes
    public static final int abc_ic_clear_material = 4690;
    
    @DrawableRes
    public static final int abc_ic_commit_search_api_mtrl_alpha = 4691;
    
    @DrawableRes
    public static final int abc_ic_go_search_api_material = 4692;
    
    @DrawableRes
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 4693;
    
    @DrawableRes
    public static final int abc_ic_menu_cut_mtrl_alpha = 4694;
    
    @DrawableRes
    public static final int abc_ic_menu_overflow_material = 4695;
    
    @DrawableRes
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 4696;
    
    @DrawableRes
    public static final int abc_ic_menu_selectall_mtrl_alpha = 4697;
    
    @DrawableRes
    public static final int abc_ic_menu_share_mtrl_alpha = 4698;
    
    @DrawableRes
    public static final int abc_ic_search_api_material = 4699;
    
    @DrawableRes
    public static final int abc_ic_star_black_16dp = 4700;
    
    @DrawableRes
    public static final int abc_ic_star_black_36dp = 4701;
    
    @DrawableRes
    public static final int abc_ic_star_black_48dp = 4702;
    
    @DrawableRes
    public static final int abc_ic_star_half_black_16dp = 4703;
    
    @DrawableRes
    public static final int abc_ic_star_half_black_36dp = 4704;
    
    @DrawableRes
    public static final int abc_ic_star_half_black_48dp = 4705;
    
    @DrawableRes
    public static final int abc_ic_voice_search_api_material = 4706;
    
    @DrawableRes
    public static final int abc_item_background_holo_dark = 4707;
    
    @DrawableRes
    public static final int abc_item_background_holo_light = 4708;
    
    @DrawableRes
    public static final int abc_list_divider_material = 4709;
    
    @DrawableRes
    public static final int abc_list_divider_mtrl_alpha = 4710;
    
    @DrawableRes
    public static final int abc_list_focused_holo = 4711;
    
    @DrawableRes
    public static final int abc_list_longpressed_holo = 4712;
    
    @DrawableRes
    public static final int abc_list_pressed_holo_dark = 4713;
    
    @DrawableRes
    public static final int abc_list_pressed_holo_light = 4714;
    
    @DrawableRes
    public static final int abc_list_selector_background_transition_holo_dark = 4715;
    
    @DrawableRes
    public static final int abc_list_selector_background_transition_holo_light = 4716;
    
    @DrawableRes
    public static final int abc_list_selector_disabled_holo_dark = 4717;
    
    @DrawableRes
    public static final int abc_list_selector_disabled_holo_light = 4718;
    
    @DrawableRes
    public static final int abc_list_selector_holo_dark = 4719;
    
    @DrawableRes
    public static final int abc_list_selector_holo_light = 4720;
    
    @DrawableRes
    public static final int abc_menu_hardkey_panel_mtrl_mult = 4721;
    
    @DrawableRes
    public static final int abc_popup_background_mtrl_mult = 4722;
    
    @DrawableRes
    public static final int abc_ratingbar_indicator_material = 4723;
    
    @DrawableRes
    public static final int abc_ratingbar_material = 4724;
    
    @DrawableRes
    public static final int abc_ratingbar_small_material = 4725;
    
    @DrawableRes
    public static final int abc_scrubber_control_off_mtrl_alpha = 4726;
    
    @DrawableRes
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 4727;
    
    @DrawableRes
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 4728;
    
    @DrawableRes
    public static final int abc_scrubber_primary_mtrl_alpha = 4729;
    
    @DrawableRes
    public static final int abc_scrubber_track_mtrl_alpha = 4730;
    
    @DrawableRes
    public static final int abc_seekbar_thumb_material = 4731;
    
    @DrawableRes
    public static final int abc_seekbar_tick_mark_material = 4732;
    
    @DrawableRes
    public static final int abc_seekbar_track_material = 4733;
    
    @DrawableRes
    public static final int abc_spinner_mtrl_am_alpha = 4734;
    
    @DrawableRes
    public static final int abc_spinner_textfield_background_material = 4735;
    
    @DrawableRes
    public static final int abc_switch_thumb_material = 4736;
    
    @DrawableRes
    public static final int abc_switch_track_mtrl_alpha = 4737;
    
    @DrawableRes
    public static final int abc_tab_indicator_material = 4738;
    
    @DrawableRes
    public static final int abc_tab_indicator_mtrl_alpha = 4739;
    
    @DrawableRes
    public static final int abc_text_cursor_material = 4740;
    
    @DrawableRes
    public static final int abc_text_select_handle_left_mtrl_dark = 4741;
    
    @DrawableRes
    public static final int abc_text_select_handle_left_mtrl_light = 4742;
    
    @DrawableRes
    public static final int abc_text_select_handle_middle_mtrl_dark = 4743;
    
    @DrawableRes
    public static final int abc_text_select_handle_middle_mtrl_light = 4744;
    
    @DrawableRes
    public static final int abc_text_select_handle_right_mtrl_dark = 4745;
    
    @DrawableRes
    public static final int abc_text_select_handle_right_mtrl_light = 4746;
    
    @DrawableRes
    public static final int abc_textfield_activated_mtrl_alpha = 4747;
    
    @DrawableRes
    public static final int abc_textfield_default_mtrl_alpha = 4748;
    
    @DrawableRes
    public static final int abc_textfield_search_activated_mtrl_alpha = 4749;
    
    @DrawableRes
    public static final int abc_textfield_search_default_mtrl_alpha = 4750;
    
    @DrawableRes
    public static final int abc_textfield_search_material = 4751;
    
    /**
     * The value of abc_vector_test, 4752, is the last one with the abc_ prefix. The numbers from
     * here on continue without a gap, starting at 4753.
     */
    @DrawableRes
    public static final int abc_vector_test = 4752;
    
    @DrawableRes
    public static final int add_service_divider = 4753;
    
    @DrawableRes
    public static final int address_book = 4754;
    
    @DrawableRes
    public static final int app_guide_shape_circle = 4755;
    
    @DrawableRes
    public static final int app_guide_shape_line = 4756;
    
    @DrawableRes
    public static final int app_guide_shape_rectangle = 4757;
    
    @DrawableRes
    public static final int app_navigation_btn = 4758;
    
    @DrawableRes
    public static final int app_store_tips = 4759;
    
    @DrawableRes
    public static final int app_tab_app = 4760;
    
    @DrawableRes
    public static final int app_tab_contacts = 4761;
    
    @DrawableRes
    public static final int app_tab_found = 4762;
    
    @DrawableRes
    public static final int app_tab_me = 4763;
    
    @DrawableRes
    public static final int app_tab_session = 4764;
    
    @DrawableRes
    public static final int appicon = 4765;
    
    @DrawableRes
    public static final int avd_hide_password = 4766;
    
    @DrawableRes
    public static final int avd_show_password = 4767;
    
    @DrawableRes
    public static final int banner_focused_bg = 4768;
    
    @DrawableRes
    public static final int banner_normal_bg = 4769;
    
    @DrawableRes
    public static final int bg_button_round = 4770;
    
    @DrawableRes
    public static final int bg_popup_list = 4771;
    
    @DrawableRes
    public static final int black_background = 4772;
    
    @DrawableRes
    public static final int border_black_shadow_bg = 4773;
    
    @DrawableRes
    public static final int border_white_shadow_bg = 4774;
    
    @DrawableRes
    public static final int brcode_back = 4775;
    
    @DrawableRes
    public static final int brcode_ic_highlight = 4776;
    
    @DrawableRes
    public static final int brcode_ic_highlight_blue = 4777;
    
    @DrawableRes
    public static final int brcode_selector_highlight = 4778;
    
    @DrawableRes
    public static final int btn_checkbox_checked_mtrl = 4779;
    
    @DrawableRes
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 4780;
    
    @DrawableRes
    public static final int btn_checkbox_unchecked_mtrl = 4781;
    
    @DrawableRes
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 4782;
    
    @DrawableRes
    public static final int btn_cling_normal = 4783;
    
    @DrawableRes
    public static final int btn_cling_pressed = 4784;
    
    @DrawableRes
    public static final int btn_radio_off_mtrl = 4785;
    
    @DrawableRes
    public static final int btn_radio_off_to_on_mtrl_animation = 4786;
    
    @DrawableRes
    public static final int btn_radio_on_mtrl = 4787;
    
    @DrawableRes
    public static final int btn_radio_on_to_off_mtrl_animation = 4788;
    
    /**
     * The name button is a plain field name in the drawable class, separate from any id. It is
     * reached as R2.drawable.button.
     */
    @DrawableRes
    public static final int button = 4789;
    
    @DrawableRes
    public static final int button_normal = 4790;
    
    @DrawableRes
    public static final int calendar_bg_selector = 4791;
    
    @DrawableRes
    public static final int call_begin = 4792;
    
    @DrawableRes
    public static final int call_delete = 4793;
    
    @DrawableRes
    public static final int call_delete2 = 4794;
    
    @DrawableRes
    public static final int call_hide_dialer = 4795;
    
    /**
     * The value of call_keypad_dialling, 4796, is the last drawable. A new drawable placed after
     * it by name would take 4797, which still keeps clear of the id range.
     */
    @DrawableRes
    public static final int call_keypad_dialling = 4796;
    /**
     * The nested class name is lower case so that uses read R2.drawable.name. The values rise by
     * one from 0x1c85 to 0x1dce with no gaps, 330 entries in all, in the ASCII order of the field
     * names. Adding a name in the middle of the list moves every later value up by one. Keep all
     * values distinct: two equal constants used as case labels in one switch are a compile error.
     */
        @DrawableRes
        public static final int p_session_close = 0x1c85;
        @DrawableRes
        public static final int p_session_dashline = 0x1c86;
        @DrawableRes
        public static final int p_session_default_sn = 0x1c87;
        @DrawableRes
        public static final int p_session_file_tran = 0x1c88;
        @DrawableRes
        public static final int p_session_filter = 0x1c89;
        @DrawableRes
        public static final int p_session_filter_bg_selector = 0x1c8a;
        @DrawableRes
        public static final int p_session_group_bulletin_background_normal = 0x1c8b;
        @DrawableRes
        public static final int p_session_group_bulletin_background_pressed = 0x1c8c;
        @DrawableRes
        public static final int p_session_group_bulletin_background_selector = 0x1c8d;
        @DrawableRes
        public static final int p_session_group_bulletin_del = 0x1c8e;
        @DrawableRes
        public static final int p_session_group_helper = 0x1c8f;
        @DrawableRes
        public static final int p_session_group_notice = 0x1c90;
        @DrawableRes
        public static final int p_session_group_send = 0x1c91;
        @DrawableRes
        public static final int p_session_group_setting_add = 0x1c92;
        @DrawableRes
        public static final int p_session_group_setting_bg = 0x1c93;
        @DrawableRes
        public static final int p_session_group_setting_bulletin = 0x1c94;
        @DrawableRes
        public static final int p_session_group_setting_coco_space = 0x1c95;
        @DrawableRes
        public static final int p_session_group_setting_file = 0x1c96;
        @DrawableRes
        public static final int p_session_group_setting_image = 0x1c97;
        @DrawableRes
        public static final int p_session_group_setting_share = 0x1c98;
        @DrawableRes
        public static final int p_session_ic_audio_record_warning = 0x1c99;
        @DrawableRes
        public static final int p_session_ic_audio_record_withdraw = 0x1c9a;
        @DrawableRes
        public static final int p_session_ic_audio_recording = 0x1c9b;
        @DrawableRes
        public static final int p_session_ic_audio_state_background = 0x1c9c;
        @DrawableRes
        public static final int p_session_ic_go_down = 0x1c9d;
        @DrawableRes
        public static final int p_session_ic_go_up = 0x1c9e;
        @DrawableRes
        public static final int p_session_ic_quote_text_close = 0x1c9f;
        @DrawableRes
        public static final int p_session_ic_send_failed = 0x1ca0;
        @DrawableRes
        public static final int p_session_input_scale_btn_selector = 0x1ca1;
        @DrawableRes
        public static final int p_session_input_zoom_in_btn = 0x1ca2;
        @DrawableRes
        public static final int p_session_input_zoom_out_btn = 0x1ca3;
        @DrawableRes
        public static final int p_session_manager_add = 0x1ca4;
        @DrawableRes
        public static final int p_session_manager_del = 0x1ca5;
        @DrawableRes
        public static final int p_session_more = 0x1ca6;
        @DrawableRes
        public static final int p_session_mute = 0x1ca7;
        @DrawableRes
        public static final int p_session_net_error = 0x1ca8;
        @DrawableRes
        public static final int p_session_no_recent_app = 0x1ca9;
        @DrawableRes
        public static final int p_session_non_trace_close = 0x1caa;
        @DrawableRes
        public static final int p_session_non_trace_img_placeholder = 0x1cab;
        @DrawableRes
        public static final int p_session_pc = 0x1cac;
        @DrawableRes
        public static final int p_session_pc_login_icon = 0x1cad;
        @DrawableRes
        public static final int p_session_phone = 0x1cae;
        @DrawableRes
        public static final int p_session_profile_border = 0x1caf;
        @DrawableRes
        public static final int p_session_pull_app_more = 0x1cb0;
        @DrawableRes
        public static final int p_session_quote_text_divider = 0x1cb1;
        @DrawableRes
        public static final int p_session_roaming_calendar_bg_selector = 0x1cb2;
        @DrawableRes
        public static final int p_session_roaming_calendar_title_bg = 0x1cb3;
        @DrawableRes
        public static final int p_session_roaming_date_bg_selected = 0x1cb4;
        @DrawableRes
        public static final int p_session_roaming_delete_icon = 0x1cb5;
        @DrawableRes
        public static final int p_session_roaming_download_icon = 0x1cb6;
        @DrawableRes
        public static final int p_session_roaming_favorite_icon = 0x1cb7;
        @DrawableRes
        public static final int p_session_roaming_file_bg_selector = 0x1cb8;
        @DrawableRes
        public static final int p_session_roaming_search_horizatal_divider = 0x1cb9;
        @DrawableRes
        public static final int p_session_roaming_search_vertical_divider = 0x1cba;
        @DrawableRes
        public static final int p_session_roaming_transfer_icon = 0x1cbb;
        @DrawableRes
        public static final int p_session_selector_group_setting_bg = 0x1cbc;
        @DrawableRes
        public static final int p_session_selector_manager_del_add = 0x1cbd;
        @DrawableRes
        public static final int p_session_selector_quote_text_layout = 0x1cbe;
        @DrawableRes
        public static final int p_session_service_no_icon = 0x1cbf;
        @DrawableRes
        public static final int p_session_shape_chat_tips = 0x1cc0;
        @DrawableRes
        public static final int p_session_shape_group_bulletin_top = 0x1cc1;
        @DrawableRes
        public static final int p_session_shortcut_file_transfer = 0x1cc2;
        @DrawableRes
        public static final int p_session_shortcut_group = 0x1cc3;
        @DrawableRes
        public static final int p_session_shortcut_new_create_zoom = 0x1cc4;
        @DrawableRes
        public static final int p_session_shortcut_private = 0x1cc5;
        @DrawableRes
        public static final int p_session_shortcut_scan = 0x1cc6;
        @DrawableRes
        public static final int p_session_shortcut_search = 0x1cc7;
        @DrawableRes
        public static final int p_session_small_logo = 0x1cc8;
        @DrawableRes
        public static final int p_start_finger_print = 0x1cc9;
        @DrawableRes
        public static final int p_start_finger_print_pure = 0x1cca;
        @DrawableRes
        public static final int p_start_launch = 0x1ccb;
        @DrawableRes
        public static final int p_start_login_clear = 0x1ccc;
        @DrawableRes
        public static final int p_start_login_invisible = 0x1ccd;
        @DrawableRes
        public static final int p_start_login_visible = 0x1cce;
        @DrawableRes
        public static final int p_start_logo = 0x1ccf;
        @DrawableRes
        public static final int p_start_pattern_lock_tip = 0x1cd0;
        @DrawableRes
        public static final int p_start_shortcut_add_desktop = 0x1cd1;
        @DrawableRes
        public static final int p_start_shortcut_default = 0x1cd2;
        @DrawableRes
        public static final int p_start_shortcut_module_detail = 0x1cd3;
        @DrawableRes
        public static final int p_start_shortcut_org = 0x1cd4;
        @DrawableRes
        public static final int p_start_shortcut_remove_sort = 0x1cd5;
        @DrawableRes
        public static final int p_start_shortcut_scan = 0x1cd6;
        @DrawableRes
        public static final int p_start_shortcut_search = 0x1cd7;
        @DrawableRes
        public static final int p_start_shortcut_visiting_card = 0x1cd8;
        @DrawableRes
        public static final int p_start_under_line_bg = 0x1cd9;
        @DrawableRes
        public static final int p_white_round_rect = 0x1cda;
        @DrawableRes
        public static final int p_workplace_add_fav = 0x1cdb;
        @DrawableRes
        public static final int p_workplace_del_fav = 0x1cdc;
        @DrawableRes
        public static final int picker_back = 0x1cdd;
        @DrawableRes
        public static final int picker_more = 0x1cde;
        @DrawableRes
        public static final int point_bg = 0x1cdf;
        @DrawableRes
        public static final int point_focus = 0x1ce0;
        @DrawableRes
        public static final int point_normal = 0x1ce1;
        @DrawableRes
        public static final int popup_window_transparent = 0x1ce2;
        @DrawableRes
        public static final int pull_default_ptr_flip = 0x1ce3;
        @DrawableRes
        public static final int pull_ic_chrysanthemum = 0x1ce4;
        @DrawableRes
        public static final int pull_indicator_arrow = 0x1ce5;
        @DrawableRes
        public static final int pull_indicator_bg_bottom = 0x1ce6;
        @DrawableRes
        public static final int pull_indicator_bg_top = 0x1ce7;
        @DrawableRes
        public static final int pull_shape_dialog = 0x1ce8;
        @DrawableRes
        public static final int pull_shape_toast_bg = 0x1ce9;
        @DrawableRes
        public static final int re_loading_bg = 0x1cea;
        @DrawableRes
        public static final int rec_file_list = 0x1ceb;
        @DrawableRes
        public static final int rec_file_view = 0x1cec;
        @DrawableRes
        public static final int report_11 = 0x1ced;
        @DrawableRes
        public static final int safe_first_recognize_close = 0x1cee;
        @DrawableRes
        public static final int safe_first_recognize_face = 0x1cef;
        @DrawableRes
        public static final int safe_first_recognize_gesture = 0x1cf0;
        @DrawableRes
        public static final int safe_first_recognize_voice = 0x1cf1;
        @DrawableRes
        public static final int sample_footer_loading = 0x1cf2;
        @DrawableRes
        public static final int sample_footer_loading_progress = 0x1cf3;
        @DrawableRes
        public static final int sbl_shadow = 0x1cf4;
        @DrawableRes
        public static final int scan_ic_barcode = 0x1cf5;
        @DrawableRes
        public static final int scan_ic_qrcode = 0x1cf6;
        @DrawableRes
        public static final int scan_light = 0x1cf7;
        @DrawableRes
        public static final int search_background = 0x1cf8;
        @DrawableRes
        public static final int search_category_layout_divider = 0x1cf9;
        @DrawableRes
        public static final int selector_action_back_button = 0x1cfa;
        @DrawableRes
        public static final int selector_bg_private_group_num = 0x1cfb;
        /**
         * Here the order by name agrees with the number order, because every suffix is a single
         * digit. selector_call_numN is 0x1cfc + N for N from 0 to 9. For example,
         * selector_call_num4 is 0x1d00. selector_call_numh and selector_call_numx follow at 0x1d06
         * and 0x1d07.
         */
        @DrawableRes
        public static final int selector_call_num0 = 0x1cfc;
        @DrawableRes
        public static final int selector_call_num1 = 0x1cfd;
        @DrawableRes
        public static final int selector_call_num2 = 0x1cfe;
        @DrawableRes
        public static final int selector_call_num3 = 0x1cff;
        @DrawableRes
        public static final int selector_call_num4 = 0x1d00;
        @DrawableRes
        public static final int selector_call_num5 = 0x1d01;
        @DrawableRes
        public static final int selector_call_num6 = 0x1d02;
        @DrawableRes
        public static final int selector_call_num7 = 0x1d03;
        @DrawableRes
        public static final int selector_call_num8 = 0x1d04;
        @DrawableRes
        public static final int selector_call_num9 = 0x1d05;
        @DrawableRes
        public static final int selector_call_numh = 0x1d06;
        @DrawableRes
        public static final int selector_call_numx = 0x1d07;
        @DrawableRes
        public static final int selector_call_state = 0x1d08;
        @DrawableRes
        public static final int selector_checkbox = 0x1d09;
        @DrawableRes
        public static final int selector_dialer_num = 0x1d0a;
        @DrawableRes
        public static final int selector_drag_area = 0x1d0b;
        @DrawableRes
        public static final int selector_emoji_activity = 0x1d0c;
        @DrawableRes
        public static final int selector_emoji_food = 0x1d0d;
        @DrawableRes
        public static final int selector_emoji_nature = 0x1d0e;
        @DrawableRes
        public static final int selector_emoji_objects = 0x1d0f;
        @DrawableRes
        public static final int selector_emoji_people = 0x1d10;
        @DrawableRes
        public static final int selector_emoji_recent = 0x1d11;
        @DrawableRes
        public static final int selector_emoji_symbols = 0x1d12;
        @DrawableRes
        public static final int selector_emoji_travel = 0x1d13;
        @DrawableRes
        public static final int selector_flash_btn = 0x1d14;
        @DrawableRes
        public static final int selector_ic_file = 0x1d15;
        @DrawableRes
        public static final int selector_ic_first_page = 0x1d16;
        @DrawableRes
        public static final int selector_ic_last_page = 0x1d17;
        @DrawableRes
        public static final int selector_ic_next_page = 0x1d18;
        @DrawableRes
        public static final int selector_ic_previous_page = 0x1d19;
        @DrawableRes
        public static final int selector_ic_sticker_delete = 0x1d1a;
        @DrawableRes
        public static final int selector_list_item = 0x1d1b;
        @DrawableRes
        public static final int selector_drarezo_primary_btn_bg = 0x1d1c;
        @DrawableRes
        public static final int selector_message_list_operate = 0x1d1d;
        @DrawableRes
        public static final int selector_message_list_select = 0x1d1e;
        @DrawableRes
        public static final int selector_photo_checkbox = 0x1d1f;
        @DrawableRes
        public static final int selector_pickerview_btn = 0x1d20;
        @DrawableRes
        public static final int selector_private_group_del = 0x1d21;
        @DrawableRes
        public static final int selector_scan_mode = 0x1d22;
        @DrawableRes
        public static final int selector_session_shortcut_item_bg = 0x1d23;
        @DrawableRes
        public static final int selector_session_shortcut_item_bg_bottom = 0x1d24;
        @DrawableRes
        public static final int selector_session_shortcut_item_bg_top = 0x1d25;
        @DrawableRes
        public static final int selector_setting_item = 0x1d26;
        @DrawableRes
        public static final int selector_tab_item = 0x1d27;
        @DrawableRes
        public static final int selector_top_list_item = 0x1d28;
        @DrawableRes
        public static final int selector_transparent2gray = 0x1d29;
        @DrawableRes
        public static final int setting_face_logo = 0x1d2a;
        @DrawableRes
        public static final int shape_address_book = 0x1d2b;
        @DrawableRes
        public static final int shape_black_round = 0x1d2c;
        @DrawableRes
        public static final int shape_blue_border = 0x1d2d;
        @DrawableRes
        public static final int shape_blue_oval = 0x1d2e;
        @DrawableRes
        public static final int shape_chat_group_notice = 0x1d2f;
        @DrawableRes
        public static final int shape_dark_radius = 0x1d30;
        @DrawableRes
        public static final int shape_dialog = 0x1d31;
        @DrawableRes
        public static final int shape_divider = 0x1d32;
        @DrawableRes
        public static final int shape_gray_round = 0x1d33;
        @DrawableRes
        public static final int shape_green_round = 0x1d34;
        @DrawableRes
        public static final int shape_message_list_date = 0x1d35;
        @DrawableRes
        public static final int shape_orange_badge = 0x1d36;
        @DrawableRes
        public static final int shape_orange_oval = 0x1d37;
        @DrawableRes
        public static final int shape_orange_round = 0x1d38;
        @DrawableRes
        public static final int shape_private_group_num_oval = 0x1d39;
        @DrawableRes
        public static final int shape_record_background = 0x1d3a;
        @DrawableRes
        public static final int shape_record_text_background = 0x1d3b;
        @DrawableRes
        public static final int shape_red_oval = 0x1d3c;
        @DrawableRes
        public static final int shape_session_filter_bg = 0x1d3d;
        @DrawableRes
        public static final int shape_tel_num = 0x1d3e;
        @DrawableRes
        public static final int shape_time_background = 0x1d3f;
        @DrawableRes
        public static final int shape_triangle_up = 0x1d40;
        @DrawableRes
        public static final int shape_white = 0x1d41;
        @DrawableRes
        public static final int shape_white_border = 0x1d42;
        /**
         * The order is by ASCII code. A name that is a prefix of another comes first, and a digit
         * (0x32 for '2') sorts before an underscore (0x5f). That is why shape_white_border
         * (0x1d42) comes before shape_white_border2 (0x1d43), which comes before
         * shape_white_border_footer (0x1d44).
         */
        @DrawableRes
        public static final int shape_white_border2 = 0x1d43;
        @DrawableRes
        public static final int shape_white_border_footer = 0x1d44;
        @DrawableRes
        public static final int shape_white_border_header = 0x1d45;
        @DrawableRes
        public static final int shape_white_border_mid = 0x1d46;
        @DrawableRes
        public static final int shape_white_border_single = 0x1d47;
        @DrawableRes
        public static final int shape_white_rect = 0x1d48;
        @DrawableRes
        public static final int shape_white_round = 0x1d49;
        @DrawableRes
        public static final int sina_web_default = 0x1d4a;
        /**
         * The bare name smiley sorts ahead of every suffixed smiley_ name, so it takes 0x1d4b, one
         * below smiley_0. It sits outside the numbered run.
         */
        @DrawableRes
        public static final int smiley = 0x1d4b;
        /**
         * The smiley_0 to smiley_104 entries are ordered by name as text, not by number. smiley_0
         * is 0x1d4c, smiley_1 is 0x1d4d, smiley_10 is 0x1d4e and smiley_100 is 0x1d4f. Adding 2 to
         * smiley_0 therefore gives smiley_10, not smiley_2. A smiley's value cannot be worked out
         * from its index by an offset from smiley_0; refer to each field by its name.
         */
        @DrawableRes
        public static final int smiley_0 = 0x1d4c;
        @DrawableRes
        public static final int smiley_1 = 0x1d4d;
        @DrawableRes
        public static final int smiley_10 = 0x1d4e;
        @DrawableRes
        public static final int smiley_100 = 0x1d4f;
        @DrawableRes
        public static final int smiley_101 = 0x1d50;
        @DrawableRes
        public static final int smiley_102 = 0x1d51;
        @DrawableRes
        public static final int smiley_103 = 0x1d52;
        @DrawableRes
        public static final int smiley_104 = 0x1d53;
        @DrawableRes
        public static final int smiley_11 = 0x1d54;
        @DrawableRes
        public static final int smiley_12 = 0x1d55;
        @DrawableRes
        public static final int smiley_13 = 0x1d56;
        @DrawableRes
        public static final int smiley_14 = 0x1d57;
        @DrawableRes
        public static final int smiley_15 = 0x1d58;
        @DrawableRes
        public static final int smiley_16 = 0x1d59;
        @DrawableRes
        public static final int smiley_17 = 0x1d5a;
        @DrawableRes
        public static final int smiley_18 = 0x1d5b;
        @DrawableRes
        public static final int smiley_19 = 0x1d5c;
        /**
         * smiley_2 takes 0x1d5d, sixteen above smiley_1. The fifteen names smiley_10, smiley_100
         * to smiley_104 and smiley_11 to smiley_19 all sort between the two.
         */
        @DrawableRes
        public static final int smiley_2 = 0x1d5d;
        @DrawableRes
        public static final int smiley_20 = 0x1d5e;
        @DrawableRes
        public static final int smiley_21 = 0x1d5f;
        @DrawableRes
        public static final int smiley_22 = 0x1d60;
        @DrawableRes
        public static final int smiley_23 = 0x1d61;
        @DrawableRes
        public static final int smiley_24 = 0x1d62;
        @DrawableRes
        public static final int smiley_25 = 0x1d63;
        @DrawableRes
        public static final int smiley_26 = 0x1d64;
        @DrawableRes
        public static final int smiley_27 = 0x1d65;
        @DrawableRes
        public static final int smiley_28 = 0x1d66;
        @DrawableRes
        public static final int smiley_29 = 0x1d67;
        @DrawableRes
        public static final int smiley_3 = 0x1d68;
        @DrawableRes
        public static final int smiley_30 = 0x1d69;
        @DrawableRes
        public static final int smiley_31 = 0x1d6a;
        @DrawableRes
        public static final int smiley_32 = 0x1d6b;
        @DrawableRes
        public static final int smiley_33 = 0x1d6c;
        @DrawableRes
        public static final int smiley_34 = 0x1d6d;
        @DrawableRes
        public static final int smiley_35 = 0x1d6e;
        @DrawableRes
        public static final int smiley_36 = 0x1d6f;
        @DrawableRes
        public static final int smiley_37 = 0x1d70;
        @DrawableRes
        public static final int smiley_38 = 0x1d71;
        @DrawableRes
        public static final int smiley_39 = 0x1d72;
        @DrawableRes
        public static final int smiley_4 = 0x1d73;
        @DrawableRes
        public static final int smiley_40 = 0x1d74;
        @DrawableRes
        public static final int smiley_41 = 0x1d75;
        @DrawableRes
        public static final int smiley_42 = 0x1d76;
        @DrawableRes
        public static final int smiley_43 = 0x1d77;
        @DrawableRes
        public static final int smiley_44 = 0x1d78;
        @DrawableRes
        public static final int smiley_45 = 0x1d79;
        @DrawableRes
        public static final int smiley_46 = 0x1d7a;
        @DrawableRes
        public static final int smiley_47 = 0x1d7b;
        @DrawableRes
        public static final int smiley_48 = 0x1d7c;
        @DrawableRes
        public static final int smiley_49 = 0x1d7d;
        @DrawableRes
        public static final int smiley_5 = 0x1d7e;
        @DrawableRes
        public static final int smiley_50 = 0x1d7f;
        @DrawableRes
        public static final int smiley_51 = 0x1d80;
        @DrawableRes
        public static final int smiley_52 = 0x1d81;
        @DrawableRes
        public static final int smiley_53 = 0x1d82;
        @DrawableRes
        public static final int smiley_54 = 0x1d83;
        @DrawableRes
        public static final int smiley_55 = 0x1d84;
        @DrawableRes
        public static final int smiley_56 = 0x1d85;
        @DrawableRes
        public static final int smiley_57 = 0x1d86;
        @DrawableRes
        public static final int smiley_58 = 0x1d87;
        @DrawableRes
        public static final int smiley_59 = 0x1d88;
        @DrawableRes
        public static final int smiley_6 = 0x1d89;
        @DrawableRes
        public static final int smiley_60 = 0x1d8a;
        @DrawableRes
        public static final int smiley_61 = 0x1d8b;
        @DrawableRes
        public static final int smiley_62 = 0x1d8c;
        @DrawableRes
        public static final int smiley_63 = 0x1d8d;
        @DrawableRes
        public static final int smiley_64 = 0x1d8e;
        @DrawableRes
        public static final int smiley_65 = 0x1d8f;
        @DrawableRes
        public static final int smiley_66 = 0x1d90;
        @DrawableRes
        public static final int smiley_67 = 0x1d91;
        @DrawableRes
        public static final int smiley_68 = 0x1d92;
        @DrawableRes
        public static final int smiley_69 = 0x1d93;
        @DrawableRes
        public static final int smiley_7 = 0x1d94;
        @DrawableRes
        public static final int smiley_70 = 0x1d95;
        @DrawableRes
        public static final int smiley_71 = 0x1d96;
        @DrawableRes
        public static final int smiley_72 = 0x1d97;
        @DrawableRes
        public static final int smiley_73 = 0x1d98;
        @DrawableRes
        public static final int smiley_74 = 0x1d99;
        @DrawableRes
        public static final int smiley_75 = 0x1d9a;
        @DrawableRes
        public static final int smiley_76 = 0x1d9b;
        @DrawableRes
        public static final int smiley_77 = 0x1d9c;
        @DrawableRes
        public static final int smiley_78 = 0x1d9d;
        @DrawableRes
        public static final int smiley_79 = 0x1d9e;
        @DrawableRes
        public static final int smiley_8 = 0x1d9f;
        @DrawableRes
        public static final int smiley_80 = 0x1da0;
        @DrawableRes
        public static final int smiley_81 = 0x1da1;
        @DrawableRes
        public static final int smiley_82 = 0x1da2;
        @DrawableRes
        public static final int smiley_83 = 0x1da3;
        @DrawableRes
        public static final int smiley_84 = 0x1da4;
        @DrawableRes
        public static final int smiley_85 = 0x1da5;
        @DrawableRes
        public static final int smiley_86 = 0x1da6;
        @DrawableRes
        public static final int smiley_87 = 0x1da7;
        @DrawableRes
        public static final int smiley_88 = 0x1da8;
        @DrawableRes
        public static final int smiley_89 = 0x1da9;
        @DrawableRes
        public static final int smiley_9 = 0x1daa;
        @DrawableRes
        public static final int smiley_90 = 0x1dab;
        @DrawableRes
        public static final int smiley_91 = 0x1dac;
        @DrawableRes
        public static final int smiley_92 = 0x1dad;
        @DrawableRes
        public static final int smiley_93 = 0x1dae;
        @DrawableRes
        public static final int smiley_94 = 0x1daf;
        @DrawableRes
        public static final int smiley_95 = 0x1db0;
        @DrawableRes
        public static final int smiley_96 = 0x1db1;
        @DrawableRes
        public static final int smiley_97 = 0x1db2;
        @DrawableRes
        public static final int smiley_98 = 0x1db3;
        @DrawableRes
        public static final int smiley_99 = 0x1db4;
        @DrawableRes
        public static final int sn_bg_news_unread = 0x1db5;
        @DrawableRes
        public static final int sn_chat_btn_keybroad = 0x1db6;
        @DrawableRes
        public static final int sn_chat_btn_menu = 0x1db7;
        @DrawableRes
        public static final int sn_chat_send_btn = 0x1db8;
        @DrawableRes
        public static final int sn_chat_send_btn_unable = 0x1db9;
        @DrawableRes
        public static final int sn_chat_setting_btn = 0x1dba;
        @DrawableRes
        public static final int sn_default_icon = 0x1dbb;
        @DrawableRes
        public static final int sn_divider = 0x1dbc;
        @DrawableRes
        public static final int sn_ic_left_arrow = 0x1dbd;
        @DrawableRes
        public static final int sn_ic_mc_chat_image_left = 0x1dbe;
        @DrawableRes
        public static final int sn_ic_mc_message_from = 0x1dbf;
        @DrawableRes
        public static final int sn_ic_mc_message_to = 0x1dc0;
        @DrawableRes
        public static final int sn_icon_add = 0x1dc1;
        @DrawableRes
        public static final int sn_mika_tlb_div = 0x1dc2;
        @DrawableRes
        public static final int sn_placeholder = 0x1dc3;
        @DrawableRes
        public static final int sn_sub_btn_bg = 0x1dc4;
        @DrawableRes
        public static final int sn_to_link_bg = 0x1dc5;
        @DrawableRes
        public static final int sn_un_read_dot = 0x1dc6;
        @DrawableRes
        public static final int sticker_ic_default = 0x1dc7;
        @DrawableRes
        public static final int sticker_ic_loading = 0x1dc8;
        @DrawableRes
        public static final int sticker_ic_loading_failed = 0x1dc9;
        @DrawableRes
        public static final int sym_keyboard_delete_holo_dark = 0x1dca;
        @DrawableRes
        public static final int test_custom_background = 0x1dcb;
        @DrawableRes
        public static final int textcolor_selector = 0x1dcc;
        @DrawableRes
        public static final int toast_bg = 0x1dcd;
        /**
         * This is the highest value in the class. A new name that sorts after tooltip_frame_dark
         * would take 0x1dcf without moving any existing entry.
         */
        @DrawableRes
        public static final int tooltip_frame_dark = 0x1dce;
    }

    public static final class attr {
    /**
     * Attribute IDs. Every field is a public static final int set from a literal, so it is a
     * compile-time constant. The compiler copies the number into each class that reads it, and a
     * changed value reaches those classes only once they are recompiled. Being constants is also
     * what lets these fields appear in annotation arguments and switch case labels.
     */
        /**
         * McButtonBackground holds 163, the lowest attribute value. It is listed here on its own,
         * while the rest of the McButton entries continue at 164 further down.
         */
        @AttrRes
        public static final int McButtonBackground = 163;

        /**
         * From here to border_thickness the values rise by one per line, from 206 to 347, in rough
         * name order. The order is not a strict sort: further down, capture_textColor (387) comes
         * before captureMode (388). A value cannot be worked out from where its name would sort.
         */
        @AttrRes
        public static final int actionBarDivider = 206;
        @AttrRes
        public static final int actionBarItemBackground = 207;
        @AttrRes
        public static final int actionBarPopupTheme = 208;
        @AttrRes
        public static final int actionBarSize = 209;
        @AttrRes
        public static final int actionBarSplitStyle = 210;
        @AttrRes
        public static final int actionBarStyle = 211;
        @AttrRes
        public static final int actionBarTabBarStyle = 212;
        @AttrRes
        public static final int actionBarTabStyle = 213;
        @AttrRes
        public static final int actionBarTabTextStyle = 214;
        @AttrRes
        public static final int actionBarTheme = 215;
        @AttrRes
        public static final int actionBarWidgetTheme = 216;
        @AttrRes
        public static final int actionButtonStyle = 217;
        @AttrRes
        public static final int actionDropDownStyle = 218;
        @AttrRes
        public static final int actionLayout = 219;
        @AttrRes
        public static final int actionMenuTextAppearance = 220;
        @AttrRes
        public static final int actionMenuTextColor = 221;
        @AttrRes
        public static final int actionModeBackground = 222;
        @AttrRes
        public static final int actionModeCloseButtonStyle = 223;
        @AttrRes
        public static final int actionModeCloseDrawable = 224;
        @AttrRes
        public static final int actionModeCopyDrawable = 225;
        @AttrRes
        public static final int actionModeCutDrawable = 226;
        @AttrRes
        public static final int actionModeFindDrawable = 227;
        @AttrRes
        public static final int actionModePasteDrawable = 228;
        @AttrRes
        public static final int actionModePopupWindowStyle = 229;
        @AttrRes
        public static final int actionModeSelectAllDrawable = 230;
        @AttrRes
        public static final int actionModeShareDrawable = 231;
        @AttrRes
        public static final int actionModeSplitBackground = 232;
        @AttrRes
        public static final int actionModeStyle = 233;
        @AttrRes
        public static final int actionModeWebSearchDrawable = 234;
        @AttrRes
        public static final int actionOverflowButtonStyle = 235;
        @AttrRes
        public static final int actionOverflowMenuStyle = 236;
        @AttrRes
        public static final int actionProviderClass = 237;
        @AttrRes
        public static final int actionSheetBackground = 238;
        @AttrRes
        public static final int actionSheetPadding = 239;
        @AttrRes
        public static final int actionSheetStyle = 240;
        @AttrRes
        public static final int actionSheetTextSize = 241;
        @AttrRes
        public static final int actionSheetTitleTextSize = 242;
        @AttrRes
        public static final int actionTextColorAlpha = 243;
        @AttrRes
        public static final int actionTitleTextColor = 244;
        @AttrRes
        public static final int actionViewClass = 245;
        @AttrRes
        public static final int actionbarColor = 246;
        @AttrRes
        public static final int actionbarIconColor = 247;
        @AttrRes
        public static final int actionbarSubTitleColor = 248;
        @AttrRes
        public static final int actionbarSubtitleSize = 249;
        @AttrRes
        public static final int actionbarTitleColor = 250;
        @AttrRes
        public static final int actionbarTitleSize = 251;
        @AttrRes
        public static final int actionbar_bg = 252;
        @AttrRes
        public static final int actionbar_ic_back = 253;
        @AttrRes
        public static final int actionbar_text_color = 254;
        @AttrRes
        public static final int actionbar_title_text_color = 255;
        @AttrRes
        public static final int activityChooserViewStyle = 256;
        @AttrRes
        public static final int album_dropdown_count_color = 257;
        @AttrRes
        public static final int album_dropdown_title_color = 258;
        @AttrRes
        public static final int album_element_color = 259;
        @AttrRes
        public static final int album_emptyView = 260;
        @AttrRes
        public static final int album_emptyView_textColor = 261;
        @AttrRes
        public static final int album_thumbnail_placeholder = 262;
        @AttrRes
        public static final int alertDialogButtonGroupStyle = 263;
        @AttrRes
        public static final int alertDialogCenterButtons = 264;
        @AttrRes
        public static final int alertDialogStyle = 265;
        @AttrRes
        public static final int alertDialogTheme = 266;
        @AttrRes
        public static final int align = 267;
        @AttrRes
        public static final int alignContent = 268;
        @AttrRes
        public static final int alignItems = 269;
        @AttrRes
        public static final int alignmentMode = 270;
        @AttrRes
        public static final int allowStacking = 271;
        @AttrRes
        public static final int alpha = 272;
        @AttrRes
        public static final int alphabeticModifiers = 273;
        @AttrRes
        public static final int altSrc = 274;
        @AttrRes
        public static final int animate_relativeTo = 275;
        @AttrRes
        public static final int animationDuration = 276;
        @AttrRes
        public static final int animationMode = 277;
        @AttrRes
        public static final int animationType = 278;
        @AttrRes
        public static final int appBarLayoutStyle = 279;
        @AttrRes
        public static final int appIcon = 280;
        @AttrRes
        public static final int appStatusIcon = 281;
        @AttrRes
        public static final int applyMotionScene = 282;
        @AttrRes
        public static final int arcMode = 283;
        @AttrRes
        public static final int arrowHeadLength = 284;
        @AttrRes
        public static final int arrowShaftLength = 285;
        @AttrRes
        public static final int aspect = 286;
        @AttrRes
        public static final int aspectRatio = 287;
        @AttrRes
        public static final int aspectRatioEnabled = 288;
        @AttrRes
        public static final int aspectRatios = 289;
        @AttrRes
        public static final int assetName = 290;
        @AttrRes
        public static final int attributeName = 291;
        @AttrRes
        public static final int audio_state_pause = 292;
        @AttrRes
        public static final int audio_state_playing = 293;
        @AttrRes
        public static final int autoCompleteTextViewStyle = 294;
        @AttrRes
        public static final int autoFocus = 295;
        @AttrRes
        public static final int autoSizeMaxTextSize = 296;
        @AttrRes
        public static final int autoSizeMinTextSize = 297;
        @AttrRes
        public static final int autoSizePresetSizes = 298;
        @AttrRes
        public static final int autoSizeStepGranularity = 299;
        @AttrRes
        public static final int autoSizeTextType = 300;
        @AttrRes
        public static final int autoTransition = 301;
        @AttrRes
        public static final int auto_calculate_refresh_end_offset = 302;
        @AttrRes
        public static final int auto_calculate_refresh_init_offset = 303;
        @AttrRes
        public static final int background = 304;
        @AttrRes
        public static final int backgroundColor = 305;
        @AttrRes
        public static final int backgroundInsetBottom = 306;
        @AttrRes
        public static final int backgroundInsetEnd = 307;
        @AttrRes
        public static final int backgroundInsetStart = 308;
        @AttrRes
        public static final int backgroundInsetTop = 309;
        @AttrRes
        public static final int backgroundOverlayColorAlpha = 310;
        @AttrRes
        public static final int backgroundSplit = 311;
        @AttrRes
        public static final int backgroundStacked = 312;
        @AttrRes
        public static final int backgroundTint = 313;
        @AttrRes
        public static final int backgroundTintMode = 314;
        @AttrRes
        public static final int badgeGravity = 315;
        @AttrRes
        public static final int badgeStyle = 316;
        @AttrRes
        public static final int badgeTextColor = 317;
        @AttrRes
        public static final int banner_default_image = 318;
        @AttrRes
        public static final int banner_layout = 319;
        @AttrRes
        public static final int barLength = 320;
        @AttrRes
        public static final int barrierAllowsGoneWidgets = 321;
        @AttrRes
        public static final int barrierDirection = 322;
        @AttrRes
        public static final int barrierMargin = 323;
        @AttrRes
        public static final int behavior_autoHide = 324;
        @AttrRes
        public static final int behavior_autoShrink = 325;
        @AttrRes
        public static final int behavior_draggable = 326;
        @AttrRes
        public static final int behavior_expandedOffset = 327;
        @AttrRes
        public static final int behavior_fitToContents = 328;
        @AttrRes
        public static final int behavior_halfExpandedRatio = 329;
        @AttrRes
        public static final int behavior_hideable = 330;
        @AttrRes
        public static final int behavior_overlapTop = 331;
        @AttrRes
        public static final int behavior_peekHeight = 332;
        @AttrRes
        public static final int behavior_saveFlags = 333;
        @AttrRes
        public static final int behavior_skipCollapsed = 334;
        @AttrRes
        public static final int bgColor = 335;
        @AttrRes
        public static final int bl_arrowDirection = 336;
        @AttrRes
        public static final int bl_arrowHeight = 337;
        @AttrRes
        public static final int bl_arrowPosition = 338;
        @AttrRes
        public static final int bl_arrowWidth = 339;
        @AttrRes
        public static final int bl_bubbleColor = 340;
        @AttrRes
        public static final int bl_cornersRadius = 341;
        @AttrRes
        public static final int bl_strokeColor = 342;
        @AttrRes
        public static final int bl_strokeWidth = 343;
        @AttrRes
        public static final int borderWidth = 344;
        @AttrRes
        public static final int border_inside_color = 345;
        @AttrRes
        public static final int border_outside_color = 346;
        @AttrRes
        public static final int border_thickness = 347;

        /**
         * These entries hold 164 to 205 although they sit after border_thickness (347) in the
         * source. Only the value counts here, not the position. With McButtonBackground at 163 and
         * the other entries from 206 to 431, every number from 163 to 431 appears exactly once.
         * Any value inside that run is therefore already taken, even one that looks free from the
         * nearby lines.
         */
        @AttrRes
        public static final int McButtonBorderColor = 164;
        @AttrRes
        public static final int McButtonBorderWidth = 165;
        @AttrRes
        public static final int McButtonDisableBackground = 166;
        @AttrRes
        public static final int McButtonRadius = 167;
        @AttrRes
        public static final int McButtonSelectedBackground = 168;
        @AttrRes
        public static final int McButtonStyle = 169;
        @AttrRes
        public static final int McEmptyLayoutButtonMargin = 170;
        @AttrRes
        public static final int McEmptyLayoutIcon404Error = 171;
        @AttrRes
        public static final int McEmptyLayoutIconError = 172;
        @AttrRes
        public static final int McEmptyLayoutIconLoading = 173;
        @AttrRes
        public static final int McEmptyLayoutIconNetworkError = 174;
        @AttrRes
        public static final int McEmptyLayoutIconNoContent = 175;
        @AttrRes
        public static final int McEmptyLayoutIconNoData = 176;
        @AttrRes
        public static final int McEmptyLayoutIconTint = 177;
        @AttrRes
        public static final int McEmptyLayoutIconWarning = 178;
        @AttrRes
        public static final int McEmptyLayoutStyle = 179;
        @AttrRes
        public static final int McEmptyLayoutTip404Error = 180;
        @AttrRes
        public static final int McEmptyLayoutTipError = 181;
        @AttrRes
        public static final int McEmptyLayoutTipLoading = 182;
        @AttrRes
        public static final int McEmptyLayoutTipMargin = 183;
        @AttrRes
        public static final int McEmptyLayoutTipNetworkError = 184;
        @AttrRes
        public static final int McEmptyLayoutTipNoContent = 185;
        @AttrRes
        public static final int McEmptyLayoutTipNoData = 186;
        @AttrRes
        public static final int McEmptyLayoutTipWarning = 187;
        @AttrRes
        public static final int McLinkBackgroundColor = 188;
        @AttrRes
        public static final int McLinkTextColor = 189;
        @AttrRes
        public static final int McLoadingStyle = 190;
        @AttrRes
        public static final int McSearchViewStyle = 191;
        @AttrRes
        public static final int PullRefreshLayoutStyle = 192;
        @AttrRes
        public static final int SettingOptionDescription = 193;
        @AttrRes
        public static final int SettingOptionDescriptionMarginTop = 194;
        @AttrRes
        public static final int SettingOptionDescriptionTextColor = 195;
        @AttrRes
        public static final int SettingOptionDescriptionTextSize = 196;
        @AttrRes
        public static final int SettingOptionMode = 197;
        @AttrRes
        public static final int SettingOptionName = 198;
        @AttrRes
        public static final int SettingOptionNameTextColor = 199;
        @AttrRes
        public static final int SettingOptionNameTextSize = 200;
        @AttrRes
        public static final int SettingOptionSubtitle = 201;
        @AttrRes
        public static final int SettingOptionSubtitleBackground = 202;
        @AttrRes
        public static final int SettingOptionSubtitleTextColor = 203;
        @AttrRes
        public static final int SettingOptionSubtitleTextSize = 204;
        @AttrRes
        public static final int SettingOptionViewStyle = 205;

        /**
         * The run resumes at 348, one past border_thickness, and climbs without gaps to
         * circleWrong at 431.
         */
        @AttrRes
        public static final int borderlessButtonStyle = 348;
        @AttrRes
        public static final int bottomAppBarStyle = 349;
        @AttrRes
        public static final int bottomEdgeSwipeOffset = 350;
        @AttrRes
        public static final int bottomLeftRadius = 351;
        @AttrRes
        public static final int bottomNavigationStyle = 352;
        @AttrRes
        public static final int bottomRightRadius = 353;
        @AttrRes
        public static final int bottomSheetDialogTheme = 354;
        @AttrRes
        public static final int bottomSheetStyle = 355;
        @AttrRes
        public static final int bottomToolbar_apply_textColor = 356;
        @AttrRes
        public static final int bottomToolbar_bg = 357;
        @AttrRes
        public static final int bottomToolbar_preview_textColor = 358;
        @AttrRes
        public static final int boxBackgroundColor = 359;
        @AttrRes
        public static final int boxBackgroundMode = 360;
        @AttrRes
        public static final int boxCollapsedPaddingTop = 361;
        @AttrRes
        public static final int boxCornerRadiusBottomEnd = 362;
        @AttrRes
        public static final int boxCornerRadiusBottomStart = 363;
        @AttrRes
        public static final int boxCornerRadiusTopEnd = 364;
        @AttrRes
        public static final int boxCornerRadiusTopStart = 365;
        @AttrRes
        public static final int boxStrokeColor = 366;
        @AttrRes
        public static final int boxStrokeErrorColor = 367;
        @AttrRes
        public static final int boxStrokeWidth = 368;
        @AttrRes
        public static final int boxStrokeWidthFocused = 369;
        @AttrRes
        public static final int brightness = 370;
        @AttrRes
        public static final int buttonBarButtonStyle = 371;
        @AttrRes
        public static final int buttonBarNegativeButtonStyle = 372;
        @AttrRes
        public static final int buttonBarNeutralButtonStyle = 373;
        @AttrRes
        public static final int buttonBarPositiveButtonStyle = 374;
        @AttrRes
        public static final int buttonBarStyle = 375;
        @AttrRes
        public static final int buttonCompat = 376;
        @AttrRes
        public static final int buttonGravity = 377;
        @AttrRes
        public static final int buttonIconDimen = 378;
        @AttrRes
        public static final int buttonPanelSideLayout = 379;
        @AttrRes
        public static final int buttonStyle = 380;
        @AttrRes
        public static final int buttonStyleSmall = 381;
        @AttrRes
        public static final int buttonTint = 382;
        @AttrRes
        public static final int buttonTintMode = 383;
        @AttrRes
        public static final int cancelButtonBackground = 384;
        @AttrRes
        public static final int cancelButtonMarginTop = 385;
        @AttrRes
        public static final int cancelButtonTextColor = 386;
        @AttrRes
        public static final int capture_textColor = 387;
        @AttrRes
        public static final int captureMode = 388;
        @AttrRes
        public static final int cardBackgroundColor = 389;
        @AttrRes
        public static final int cardCornerRadius = 390;
        @AttrRes
        public static final int cardElevation = 391;
        @AttrRes
        public static final int cardForegroundColor = 392;
        @AttrRes
        public static final int cardMaxElevation = 393;
        @AttrRes
        public static final int cardPreventCornerOverlap = 394;
        @AttrRes
        public static final int cardUseCompatPadding = 395;
        @AttrRes
        public static final int cardViewStyle = 396;
        @AttrRes
        public static final int chainUseRtl = 397;
        @AttrRes
        public static final int checkboxStyle = 398;
        @AttrRes
        public static final int checkedButton = 399;
        @AttrRes
        public static final int checkedChip = 400;
        @AttrRes
        public static final int checkedIcon = 401;
        @AttrRes
        public static final int checkedIconEnabled = 402;
        @AttrRes
        public static final int checkedIconMargin = 403;
        @AttrRes
        public static final int checkedIconSize = 404;
        @AttrRes
        public static final int checkedIconTint = 405;
        @AttrRes
        public static final int checkedIconVisible = 406;
        @AttrRes
        public static final int checkedTextViewStyle = 407;
        @AttrRes
        public static final int chipBackgroundColor = 408;
        @AttrRes
        public static final int chipCornerRadius = 409;
        @AttrRes
        public static final int chipEndPadding = 410;
        @AttrRes
        public static final int chipGroupStyle = 411;
        @AttrRes
        public static final int chipIcon = 412;
        @AttrRes
        public static final int chipIconEnabled = 413;
        @AttrRes
        public static final int chipIconSize = 414;
        @AttrRes
        public static final int chipIconTint = 415;
        @AttrRes
        public static final int chipIconVisible = 416;
        @AttrRes
        public static final int chipMinHeight = 417;
        @AttrRes
        public static final int chipMinTouchTargetSize = 418;
        @AttrRes
        public static final int chipSpacing = 419;
        @AttrRes
        public static final int chipSpacingHorizontal = 420;
        @AttrRes
        public static final int chipSpacingVertical = 421;
        @AttrRes
        public static final int chipStandaloneStyle = 422;
        @AttrRes
        public static final int chipStartPadding = 423;
        @AttrRes
        public static final int chipStrokeColor = 424;
        @AttrRes
        public static final int chipStrokeWidth = 425;
        @AttrRes
        public static final int chipStyle = 426;
        @AttrRes
        public static final int chipSurfaceColor = 427;
        @AttrRes
        public static final int circleCorrect = 428;
        @AttrRes
        public static final int circleDefault = 429;
        @AttrRes
        public static final int circleRadius = 430;
        /**
         * circleWrong, at 431, is the highest attribute value, so 432 is the first number past the
         * attribute run.
         */
        @AttrRes
        public static final int circleWrong = 431;
  /**
   * Every field here is a static final int set from a literal, so javac treats it as a constant
   * expression and copies the number into each class that reads it. Changing a value has no effect
   * on callers that are already compiled until they are rebuilt as well. Because they are constant
   * expressions, these fields can also be used as switch case labels and as annotation arguments,
   * which ordinary runtime fields cannot. No two fields share a value. If two did, a switch
   * listing both would fail to compile with a duplicate case label.
   */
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

  /**
   * This class runs without a gap from telltales_tailScale at 1462 to zoomEnabled at 1632, which
   * is 1632 - 1462 + 1 = 171 entries, in the same name order as the other classes. Adding an
   * attribute before zoomEnabled moves every following number up by one.
   */
    @AttrRes
    public static final int telltales_tailScale = 1462;

    @AttrRes
    public static final int telltales_velocityMode = 1463;

    @AttrRes
    public static final int textAllCaps = 1464;

    @AttrRes
    public static final int textAppearanceBody1 = 1465;

    @AttrRes
    public static final int textAppearanceBody2 = 1466;

    @AttrRes
    public static final int textAppearanceButton = 1467;

    @AttrRes
    public static final int textAppearanceCaption = 1468;

    @AttrRes
    public static final int textAppearanceHeadline1 = 1469;

    @AttrRes
    public static final int textAppearanceHeadline2 = 1470;

    @AttrRes
    public static final int textAppearanceHeadline3 = 1471;

    @AttrRes
    public static final int textAppearanceHeadline4 = 1472;

    @AttrRes
    public static final int textAppearanceHeadline5 = 1473;

    @AttrRes
    public static final int textAppearanceHeadline6 = 1474;

    @AttrRes
    public static final int textAppearanceLargePopupMenu = 1475;

    @AttrRes
    public static final int textAppearanceLineHeightEnabled = 1476;

    @AttrRes
    public static final int textAppearanceListItem = 1477;

    @AttrRes
    public static final int textAppearanceListItemSecondary = 1478;

    @AttrRes
    public static final int textAppearanceListItemSmall = 1479;

    @AttrRes
    public static final int textAppearanceOverline = 1480;

    @AttrRes
    public static final int textAppearancePopupMenuHeader = 1481;

    @AttrRes
    public static final int textAppearanceSearchResultSubtitle = 1482;

    @AttrRes
    public static final int textAppearanceSearchResultTitle = 1483;

    @AttrRes
    public static final int textAppearanceSmallPopupMenu = 1484;

    @AttrRes
    public static final int textAppearanceSubtitle1 = 1485;

    @AttrRes
    public static final int textAppearanceSubtitle2 = 1486;

    @AttrRes
    public static final int textColor = 1487;

    @AttrRes
    public static final int textColorAlertDialogListItem = 1488;

    @AttrRes
    public static final int textColorSearchUrl = 1489;

    @AttrRes
    public static final int textEndPadding = 1490;

    @AttrRes
    public static final int textInputLayoutFocusedRectEnabled = 1491;

    @AttrRes
    public static final int textInputStyle = 1492;

    @AttrRes
    public static final int textLocale = 1493;

    @AttrRes
    public static final int textSize = 1494;

    @AttrRes
    public static final int textStartPadding = 1495;

    @AttrRes
    public static final int theme = 1496;

    @AttrRes
    public static final int themeLineHeight = 1497;

    @AttrRes
    public static final int thickness = 1498;

    @AttrRes
    public static final int thumbColor = 1499;

    @AttrRes
    public static final int thumbElevation = 1500;

    @AttrRes
    public static final int thumbRadius = 1501;

    @AttrRes
    public static final int thumbStrokeColor = 1502;

    @AttrRes
    public static final int thumbStrokeWidth = 1503;

    @AttrRes
    public static final int thumbTextPadding = 1504;

    @AttrRes
    public static final int thumbTint = 1505;

    @AttrRes
    public static final int thumbTintMode = 1506;

    @AttrRes
    public static final int thumbnailScaleType = 1507;

    @AttrRes
    public static final int tickColor = 1508;

    @AttrRes
    public static final int tickColorActive = 1509;

    @AttrRes
    public static final int tickColorInactive = 1510;

    @AttrRes
    public static final int tickMark = 1511;

    @AttrRes
    public static final int tickMarkTint = 1512;

    @AttrRes
    public static final int tickMarkTintMode = 1513;

    @AttrRes
    public static final int tickVisible = 1514;

    @AttrRes
    public static final int tileBackgroundColor = 1515;

    @AttrRes
    public static final int tint = 1516;

    @AttrRes
    public static final int tintMode = 1517;

    @AttrRes
    public static final int tips_text_size = 1518;

    @AttrRes
    public static final int title = 1519;

    @AttrRes
    public static final int titleColor = 1520;

    @AttrRes
    public static final int titleEnabled = 1521;

    @AttrRes
    public static final int titleMargin = 1522;

    @AttrRes
    public static final int titleMarginBottom = 1523;

    @AttrRes
    public static final int titleMarginEnd = 1524;

    @AttrRes
    public static final int titleMarginStart = 1525;

    @AttrRes
    public static final int titleMarginTop = 1526;

    @AttrRes
    public static final int titleMargins = 1527;

    @AttrRes
    public static final int titleSize = 1528;

    @AttrRes
    public static final int titleTextAppearance = 1529;

    @AttrRes
    public static final int titleTextColor = 1530;

    @AttrRes
    public static final int titleTextStyle = 1531;

    /**
     * title_background (1532) follows titleTextStyle (1531) because '_' sorts after every
     * uppercase letter. Underscore names therefore land after the camel-case names that share
     * their prefix.
     */
    @AttrRes
    public static final int title_background = 1532;

    @AttrRes
    public static final int title_height = 1533;

    @AttrRes
    public static final int title_textcolor = 1534;

    @AttrRes
    public static final int title_textsize = 1535;

    @AttrRes
    public static final int toolbar = 1536;

    @AttrRes
    public static final int toolbarId = 1537;

    @AttrRes
    public static final int toolbarNavigationButtonStyle = 1538;

    @AttrRes
    public static final int toolbarStyle = 1539;

    @AttrRes
    public static final int tooltipForegroundColor = 1540;

    @AttrRes
    public static final int tooltipFrameBackground = 1541;

    @AttrRes
    public static final int tooltipStyle = 1542;

    @AttrRes
    public static final int tooltipText = 1543;

    @AttrRes
    public static final int topEdgeSwipeOffset = 1544;

    @AttrRes
    public static final int topLeftRadius = 1545;

    @AttrRes
    public static final int topRightRadius = 1546;

    @AttrRes
    public static final int touchAnchorId = 1547;

    @AttrRes
    public static final int touchAnchorSide = 1548;

    @AttrRes
    public static final int touchRegionId = 1549;

    @AttrRes
    public static final int track = 1550;

    @AttrRes
    public static final int trackColor = 1551;

    @AttrRes
    public static final int trackColorActive = 1552;

    @AttrRes
    public static final int trackColorInactive = 1553;

    @AttrRes
    public static final int trackCornerRadius = 1554;

    @AttrRes
    public static final int trackHeight = 1555;

    @AttrRes
    public static final int trackThickness = 1556;

    @AttrRes
    public static final int trackTint = 1557;

    @AttrRes
    public static final int trackTintMode = 1558;

    @AttrRes
    public static final int transitionDirection = 1559;

    @AttrRes
    public static final int transitionDisable = 1560;

    @AttrRes
    public static final int transitionEasing = 1561;

    @AttrRes
    public static final int transitionFlags = 1562;

    @AttrRes
    public static final int transitionPathRotate = 1563;

    @AttrRes
    public static final int transitionShapeAppearance = 1564;

    @AttrRes
    public static final int triggerId = 1565;

    @AttrRes
    public static final int triggerReceiver = 1566;

    @AttrRes
    public static final int triggerSlack = 1567;

    @AttrRes
    public static final int tsquare_dayBackground = 1568;

    @AttrRes
    public static final int tsquare_dayTextColor = 1569;

    @AttrRes
    public static final int tsquare_displayAlwaysDigitNumbers = 1570;

    @AttrRes
    public static final int tsquare_displayDayNamesHeaderRow = 1571;

    @AttrRes
    public static final int tsquare_displayHeader = 1572;

    @AttrRes
    public static final int tsquare_dividerColor = 1573;

    @AttrRes
    public static final int tsquare_headerTextColor = 1574;

    @AttrRes
    public static final int tsquare_state_current_month = 1575;

    @AttrRes
    public static final int tsquare_state_highlighted = 1576;

    @AttrRes
    public static final int tsquare_state_range_first = 1577;

    @AttrRes
    public static final int tsquare_state_range_last = 1578;

    @AttrRes
    public static final int tsquare_state_range_middle = 1579;

    @AttrRes
    public static final int tsquare_state_selectable = 1580;

    @AttrRes
    public static final int tsquare_state_today = 1581;

    @AttrRes
    public static final int tsquare_titleTextStyle = 1582;

    @AttrRes
    public static final int ttcIndex = 1583;

    @AttrRes
    public static final int type = 1584;

    @AttrRes
    public static final int ucrop_artv_ratio_title = 1585;

    @AttrRes
    public static final int ucrop_artv_ratio_x = 1586;

    @AttrRes
    public static final int ucrop_artv_ratio_y = 1587;

    @AttrRes
    public static final int ucrop_aspect_ratio_x = 1588;

    @AttrRes
    public static final int ucrop_aspect_ratio_y = 1589;

    @AttrRes
    public static final int ucrop_circle_dimmed_layer = 1590;

    @AttrRes
    public static final int ucrop_dimmed_color = 1591;

    @AttrRes
    public static final int ucrop_frame_color = 1592;

    @AttrRes
    public static final int ucrop_frame_stroke_size = 1593;

    @AttrRes
    public static final int ucrop_grid_color = 1594;

    @AttrRes
    public static final int ucrop_grid_column_count = 1595;

    @AttrRes
    public static final int ucrop_grid_row_count = 1596;

    @AttrRes
    public static final int ucrop_grid_stroke_size = 1597;

    @AttrRes
    public static final int ucrop_show_frame = 1598;

    @AttrRes
    public static final int ucrop_show_grid = 1599;

    @AttrRes
    public static final int ucrop_show_oval_crop_frame = 1600;

    @AttrRes
    public static final int unselectedColor = 1601;

    @AttrRes
    public static final int useCompatPadding = 1602;

    @AttrRes
    public static final int useDefaultMargins = 1603;

    @AttrRes
    public static final int useMaterialThemeColors = 1604;

    @AttrRes
    public static final int values = 1605;

    @AttrRes
    public static final int verticalOffset = 1606;

    @AttrRes
    public static final int viewInflaterClass = 1607;

    @AttrRes
    public static final int visibilityMode = 1608;

    @AttrRes
    public static final int voiceIcon = 1609;

    @AttrRes
    public static final int warmth = 1610;

    @AttrRes
    public static final int waveDecay = 1611;

    @AttrRes
    public static final int waveOffset = 1612;

    @AttrRes
    public static final int wavePeriod = 1613;

    @AttrRes
    public static final int waveShape = 1614;

    @AttrRes
    public static final int waveVariesBy = 1615;

    @AttrRes
    public static final int windowActionBar = 1616;

    @AttrRes
    public static final int windowActionBarOverlay = 1617;

    @AttrRes
    public static final int windowActionModeOverlay = 1618;

    @AttrRes
    public static final int windowFixedHeightMajor = 1619;

    @AttrRes
    public static final int windowFixedHeightMinor = 1620;

    @AttrRes
    public static final int windowFixedWidthMajor = 1621;

    @AttrRes
    public static final int windowFixedWidthMinor = 1622;

    @AttrRes
    public static final int windowLightStatusBar = 1623;

    @AttrRes
    public static final int windowMinWidthMajor = 1624;

    @AttrRes
    public static final int windowMinWidthMinor = 1625;

    @AttrRes
    public static final int windowNoTitle = 1626;

    @AttrRes
    public static final int wrongLineColor = 1627;

    @AttrRes
    public static final int wrongStateColor = 1628;

    @AttrRes
    public static final int yearSelectedStyle = 1629;

    @AttrRes
    public static final int yearStyle = 1630;

    @AttrRes
    public static final int yearTodayStyle = 1631;

    @AttrRes
    public static final int zoomEnabled = 1632;
    }

    public static final class bool {
    /**
     * Boolean IDs span 1633 to 1659: 27 entries, one per value, with no gaps. This range lies well
     * apart from the attribute range (163 to 431) and the color range (2472 to 2514). Within this
     * file, a number therefore belongs to only one kind of resource.
     */
        @BoolRes
        public static final int abc_action_bar_embed_tabs = 1633;
        @BoolRes
        public static final int abc_allow_stacked_button_bar = 1634;
        @BoolRes
        public static final int abc_config_actionMenuItemAllCaps = 1635;
        @BoolRes
        public static final int access_contact_my_pc = 1636;
        @BoolRes
        public static final int access_session_my_pc = 1637;
        @BoolRes
        public static final int access_share_my_self = 1638;
        @BoolRes
        public static final int access_short_phone = 1639;
        @BoolRes
        public static final int access_show_count_down = 1640;
        @BoolRes
        public static final int access_show_en_name = 1641;
        @BoolRes
        public static final int access_show_guide_page = 1642;
        @BoolRes
        public static final int access_splash_ad_full = 1643;
        @BoolRes
        public static final int access_vcard_employee = 1644;
        @BoolRes
        public static final int enable_system_alarm_service_default = 1645;
        @BoolRes
        public static final int enable_system_job_service_default = 1646;

        /**
         * The blank line above marks no gap in the numbering: found_company_news is 1647, directly
         * after enable_system_job_service_default at 1646.
         */
        @BoolRes
        public static final int found_company_news = 1647;
        @BoolRes
        public static final int found_midea_news = 1648;
        @BoolRes
        public static final int found_shuoba = 1649;
        @BoolRes
        public static final int jump_root_directory = 1650;
        @BoolRes
        public static final int me_policies = 1651;
        @BoolRes
        public static final int mtrl_btn_textappearance_all_caps = 1652;
        @BoolRes
        public static final int p_contacts_vcard_text_field_clickable = 1653;
        @BoolRes
        public static final int pickerview_customTextSize = 1654;
        @BoolRes
        public static final int role_supplier = 1655;
        @BoolRes
        public static final int service_get_all_keyword_result = 1656;
        @BoolRes
        public static final int show_barcode_button = 1657;
        @BoolRes
        public static final int weex_is_right_to_left = 1658;
        /**
         * workmanager_test_configuration, at 1659, is the highest boolean value. The first number
         * past the boolean run is 1660.
         */
        @BoolRes
        public static final int workmanager_test_configuration = 1659;
    }

    public static final class color {
        /**
         * viewfinder_laser, at 2472, is the lowest color value. The first number past the run,
         * after zhihu_primary_dark at 2514, is 2515.
         */
        @ColorRes
        public static final int viewfinder_laser = 2472;
        @ColorRes
        public static final int viewfinder_mask = 2473;
        @ColorRes
        public static final int w1 = 2474;
        @ColorRes
        public static final int w2 = 2475;
        @ColorRes
        public static final int w3 = 2476;
        @ColorRes
        public static final int w4 = 2477;
        @ColorRes
        public static final int w5 = 2478;
        @ColorRes
        public static final int water_mark_text_color = 2479;
        @ColorRes
        public static final int wave_background = 2480;
        @ColorRes
        public static final int wave_background_border = 2481;
        @ColorRes
        public static final int wblack = 2482;
        @ColorRes
        public static final int white = 2483;
        @ColorRes
        public static final int white_transparent = 2484;
        @ColorRes
        public static final int windows_color = 2485;
        @ColorRes
        public static final int wl_bank_cards_bg = 2486;
        @ColorRes
        public static final int wl_change_blue = 2487;
        @ColorRes
        public static final int wl_money_green = 2488;
        @ColorRes
        public static final int wl_top_bg = 2489;
        @ColorRes
        public static final int wl_transparent_background = 2490;
        @ColorRes
        public static final int yellow = 2491;
        @ColorRes
        public static final int zhihu_album_dropdown_count_text = 2492;
        @ColorRes
        public static final int zhihu_album_dropdown_thumbnail_placeholder = 2493;
        @ColorRes
        public static final int zhihu_album_dropdown_title_text = 2494;
        @ColorRes
        public static final int zhihu_album_empty_view = 2495;
        @ColorRes
        public static final int zhihu_album_popup_bg = 2496;
        @ColorRes
        public static final int zhihu_bottom_toolbar_apply = 2497;
        @ColorRes
        public static final int zhihu_bottom_toolbar_apply_text = 2498;
        @ColorRes
        public static final int zhihu_bottom_toolbar_apply_text_disable = 2499;
        @ColorRes
        public static final int zhihu_bottom_toolbar_bg = 2500;
        @ColorRes
        public static final int zhihu_bottom_toolbar_preview = 2501;
        @ColorRes
        public static final int zhihu_bottom_toolbar_preview_text = 2502;
        @ColorRes
        public static final int zhihu_bottom_toolbar_preview_text_disable = 2503;
        @ColorRes
        public static final int zhihu_capture = 2504;
        @ColorRes
        public static final int zhihu_item_checkCircle_backgroundColor = 2505;
        @ColorRes
        public static final int zhihu_item_checkCircle_borderColor = 2506;
        @ColorRes
        public static final int zhihu_item_placeholder = 2507;
        @ColorRes
        public static final int zhihu_page_bg = 2508;
        @ColorRes
        public static final int zhihu_preview_bottom_toolbar_apply = 2509;
        @ColorRes
        public static final int zhihu_preview_bottom_toolbar_apply_text = 2510;
        @ColorRes
        public static final int zhihu_preview_bottom_toolbar_apply_text_disable = 2511;
        @ColorRes
        public static final int zhihu_preview_bottom_toolbar_back_text = 2512;
        @ColorRes
        public static final int zhihu_primary = 2513;
        @ColorRes
        public static final int zhihu_primary_dark = 2514;
    }

    public static final class anim {
  /**
   * Names are kept in ASCII order and numbered upward in that order, from abc_fade_in at 1 to
   * video_record_push_up_out at 116. Inserting a name partway down renumbers every later entry
   * here and in array, which picks up at 117.
   */
    @AnimRes
    public static final int abc_fade_in = 1;

    @AnimRes
    public static final int abc_fade_out = 2;

    @AnimRes
    public static final int abc_grow_fade_in_from_bottom = 3;

    @AnimRes
    public static final int abc_popup_enter = 4;

    @AnimRes
    public static final int abc_popup_exit = 5;

    @AnimRes
    public static final int abc_shrink_fade_out_from_bottom = 6;

    @AnimRes
    public static final int abc_slide_in_bottom = 7;

    @AnimRes
    public static final int abc_slide_in_top = 8;

    @AnimRes
    public static final int abc_slide_out_bottom = 9;

    @AnimRes
    public static final int abc_slide_out_top = 10;

    @AnimRes
    public static final int abc_tooltip_enter = 11;

    @AnimRes
    public static final int abc_tooltip_exit = 12;

    @AnimRes
    public static final int actionsheet_dialog_in = 13;

    @AnimRes
    public static final int actionsheet_dialog_out = 14;

    @AnimRes
    public static final int activity_backward_enter = 15;

    @AnimRes
    public static final int activity_backward_exit = 16;

    @AnimRes
    public static final int activity_close_enter_fade_forward = 17;

    @AnimRes
    public static final int activity_close_exit_slide_out_right = 18;

    @AnimRes
    public static final int activity_fade_in = 19;

    @AnimRes
    public static final int activity_fade_out = 20;

    @AnimRes
    public static final int activity_forward_enter = 21;

    @AnimRes
    public static final int activity_forward_exit = 22;

    @AnimRes
    public static final int activity_open_enter_slide_in_left = 23;

    @AnimRes
    public static final int activity_open_exit_fade_back = 24;

    @AnimRes
    public static final int activity_swipeback_enter = 25;

    @AnimRes
    public static final int activity_swipeback_exit = 26;

    @AnimRes
    public static final int activity_zoom_enter = 27;

    @AnimRes
    public static final int activity_zoom_exit = 28;

    @AnimRes
    public static final int bottom_to_top = 29;

    @AnimRes
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 30;

    @AnimRes
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 31;

    @AnimRes
    public static final int btn_checkbox_to_checked_icon_null_animation = 32;

    @AnimRes
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 33;

    @AnimRes
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 34;

    @AnimRes
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 35;

    @AnimRes
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 36;

    @AnimRes
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 37;

    @AnimRes
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 38;

    @AnimRes
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 39;

    @AnimRes
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 40;

    @AnimRes
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 41;

    @AnimRes
    public static final int contacts_fade_in_slide_in = 42;

    @AnimRes
    public static final int contacts_fade_out_slide_out = 43;

    @AnimRes
    public static final int design_bottom_sheet_slide_in = 44;

    @AnimRes
    public static final int design_bottom_sheet_slide_out = 45;

    @AnimRes
    public static final int design_snackbar_in = 46;

    @AnimRes
    public static final int design_snackbar_out = 47;

    @AnimRes
    public static final int dialog_text_switcher_anim_in = 48;

    @AnimRes
    public static final int dialog_text_switcher_anim_out = 49;

    /**
     * fade sorts before fade_in because a name that is a prefix of another comes first, which is
     * why they hold 50 and 51.
     */
    @AnimRes
    public static final int fade = 50;

    @AnimRes
    public static final int fade_in = 51;

    @AnimRes
    public static final int fade_in_slide_in = 52;

    @AnimRes
    public static final int fade_out = 53;

    @AnimRes
    public static final int fade_out_slide_out = 54;

    @AnimRes
    public static final int fragment_close_enter = 55;

    @AnimRes
    public static final int fragment_close_exit = 56;

    @AnimRes
    public static final int fragment_fade_enter = 57;

    @AnimRes
    public static final int fragment_fade_exit = 58;

    @AnimRes
    public static final int fragment_fast_out_extra_slow_in = 59;

    @AnimRes
    public static final int fragment_open_enter = 60;

    @AnimRes
    public static final int fragment_open_exit = 61;

    @AnimRes
    public static final int image_dialog_enter = 62;

    @AnimRes
    public static final int image_dialog_exit = 63;

    @AnimRes
    public static final int image_fade_in = 64;

    @AnimRes
    public static final int image_fade_out = 65;

    @AnimRes
    public static final int left_in = 66;

    @AnimRes
    public static final int left_out = 67;

    @AnimRes
    public static final int matisse_slide_in_down = 68;

    @AnimRes
    public static final int matisse_slide_in_up = 69;

    @AnimRes
    public static final int matisse_slide_out_down = 70;

    @AnimRes
    public static final int matisse_slide_out_up = 71;

    @AnimRes
    public static final int mtrl_bottom_sheet_slide_in = 72;

    @AnimRes
    public static final int mtrl_bottom_sheet_slide_out = 73;

    @AnimRes
    public static final int mtrl_card_lowers_interpolator = 74;

    @AnimRes
    public static final int p_appbrand_alpha_out = 75;

    @AnimRes
    public static final int p_appbrand_slide_in_left = 76;

    @AnimRes
    public static final int p_appbrand_slide_in_right = 77;

    @AnimRes
    public static final int p_appbrand_slide_out_left = 78;

    @AnimRes
    public static final int p_appbrand_slide_out_right = 79;

    @AnimRes
    public static final int p_session_popup_enter = 80;

    @AnimRes
    public static final int p_session_popup_exit = 81;

    @AnimRes
    public static final int right_in = 82;

    @AnimRes
    public static final int right_out = 83;

    @AnimRes
    public static final int slide_in_bottom = 84;

    @AnimRes
    public static final int slide_in_from_bottom = 85;

    @AnimRes
    public static final int slide_in_from_top = 86;

    @AnimRes
    public static final int slide_in_left = 87;

    @AnimRes
    public static final int slide_in_right = 88;

    @AnimRes
    public static final int slide_in_up = 89;

    @AnimRes
    public static final int slide_out_bottom = 90;

    @AnimRes
    public static final int slide_out_down = 91;

    @AnimRes
    public static final int slide_out_left = 92;

    @AnimRes
    public static final int slide_out_right = 93;

    @AnimRes
    public static final int slide_out_to_bottom = 94;

    @AnimRes
    public static final int slide_out_to_top = 95;

    @AnimRes
    public static final int slide_out_top = 96;

    @AnimRes
    public static final int top_to_bottom = 97;

    @AnimRes
    public static final int tran_in = 98;

    @AnimRes
    public static final int tran_out = 99;

    @AnimRes
    public static final int ucrop_loader_circle_path = 100;

    @AnimRes
    public static final int ucrop_loader_circle_scale = 101;

    @AnimRes
    public static final int umeng_socialize_fade_in = 102;

    @AnimRes
    public static final int umeng_socialize_fade_out = 103;

    @AnimRes
    public static final int umeng_socialize_shareboard_animation_in = 104;

    @AnimRes
    public static final int umeng_socialize_shareboard_animation_out = 105;

    @AnimRes
    public static final int umeng_socialize_slide_in_from_bottom = 106;

    @AnimRes
    public static final int umeng_socialize_slide_out_from_bottom = 107;

    @AnimRes
    public static final int video_record_control_bottom_in = 108;

    @AnimRes
    public static final int video_record_control_bottom_out = 109;

    @AnimRes
    public static final int video_record_control_top_in = 110;

    @AnimRes
    public static final int video_record_control_top_out = 111;

    @AnimRes
    public static final int video_record_focus = 112;

    @AnimRes
    public static final int video_record_push_bottom_in = 113;

    @AnimRes
    public static final int video_record_push_bottom_out = 114;

    @AnimRes
    public static final int video_record_push_up_in = 115;

    @AnimRes
    public static final int video_record_push_up_out = 116;
    }

    public static final class array {
  /**
   * Numbering carries on from anim without restarting. add_member_permission is 117, one past
   * anim's 116, and vcard_change_head closes at 162, so this class holds 162 - 117 + 1 = 46
   * entries. Because no value is shared with anim, the int alone still identifies a single name.
   */
    @ArrayRes
    public static final int add_member_permission = 117;

    @ArrayRes
    public static final int app_tabs = 118;

    @ArrayRes
    public static final int baudrate = 119;

    @ArrayRes
    public static final int chat_file_open_type = 120;

    @ArrayRes
    public static final int chat_record_tabs = 121;

    @ArrayRes
    public static final int choseyears = 122;

    @ArrayRes
    public static final int emp_status = 123;

    @ArrayRes
    public static final int fileEndingAudio = 124;

    @ArrayRes
    public static final int fileEndingExcel = 125;

    @ArrayRes
    public static final int fileEndingImage = 126;

    @ArrayRes
    public static final int fileEndingPPT = 127;

    @ArrayRes
    public static final int fileEndingPackage = 128;

    @ArrayRes
    public static final int fileEndingPdf = 129;

    @ArrayRes
    public static final int fileEndingText = 130;

    @ArrayRes
    public static final int fileEndingVideo = 131;

    @ArrayRes
    public static final int fileEndingWebText = 132;

    /**
     * fileEndingWord (133) comes before file_picker_long (134) because uppercase letters sort
     * before '_' in ASCII. A case-insensitive sort would put file_picker_long first and swap both
     * numbers.
     */
    @ArrayRes
    public static final int fileEndingWord = 133;

    @ArrayRes
    public static final int file_picker_long = 134;

    @ArrayRes
    public static final int file_picker_more = 135;

    @ArrayRes
    public static final int file_picker_more1 = 136;

    @ArrayRes
    public static final int file_picker_tabs = 137;

    @ArrayRes
    public static final int group_chat_permission_select = 138;

    @ArrayRes
    public static final int guide_images = 139;

    @ArrayRes
    public static final int languages = 140;

    @ArrayRes
    public static final int lm_greeting_arr = 141;

    @ArrayRes
    public static final int lm_greeting_type_arr = 142;

    @ArrayRes
    public static final int marquee = 143;

    @ArrayRes
    public static final int mc_my_favorite_menu = 144;

    @ArrayRes
    public static final int mc_order_types = 145;

    @ArrayRes
    public static final int mc_rec_mode = 146;

    @ArrayRes
    public static final int message_day_of_week = 147;

    @ArrayRes
    public static final int message_reminder_tip = 148;

    @ArrayRes
    public static final int muc_logout_err_code = 149;

    @ArrayRes
    public static final int operation_icon = 150;

    @ArrayRes
    public static final int p_favorites_category = 151;

    @ArrayRes
    public static final int p_session_file_more = 152;

    @ArrayRes
    public static final int p_session_forward_option = 153;

    @ArrayRes
    public static final int p_session_group_setting_invite_mode = 154;

    @ArrayRes
    public static final int p_session_group_setting_join_mode = 155;

    @ArrayRes
    public static final int p_session_photo_pick_mode = 156;

    @ArrayRes
    public static final int p_session_photo_pick_mode_with_save = 157;

    @ArrayRes
    public static final int session_dialog_list_items = 158;

    @ArrayRes
    public static final int sex = 159;

    @ArrayRes
    public static final int sn_rec_mode = 160;

    @ArrayRes
    public static final int str_interf_type = 161;

    @ArrayRes
    public static final int vcard_change_head = 162;
    }
}
