package com.branoro.connect;

import androidx.annotation.StyleableRes;

// Styleable attribute index constants for Constraint, ConstraintLayout and ConstraintSet.
public final class R2 {
    /**
     * Every constant here is a static final int initialised with a literal, so Java inlines the
     * value into any class that reads it at compile time. Changing a number here has no effect on
     * code compiled against the old value until that code is recompiled too. Numbering is
     * consecutive within each name prefix and restarts only where a new prefix begins.
     */
    public static final class styleable {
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
    }
}
