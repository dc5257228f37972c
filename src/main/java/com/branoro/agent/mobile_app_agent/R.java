package com.branoro.agent.mobile_app_agent;

public final class R {
    private R() {
    }

    public static final class layout {
        public static final int float_frame_view = 2131493042;

        private layout() {
        }
    }

    public static final class id_2 {
        public static final int animation_duration_tv = 2131296419;
        public static final int chart = 2131296589;
        public static final int command_issue_duration_tv = 2131296689;
        public static final int draw_duration_tv = 2131296862;
        public static final int extra_info = 2131296927;
        public static final int fps_view = 2131297012;
        public static final int gpu_duration_tv = 2131297033;
        public static final int input_handling_duration_tv = 2131297168;
        public static final int layout_measure_duration_tv = 2131297247;
        public static final int level_frozen = 2131297266;
        public static final int level_high = 2131297267;
        public static final int level_middle = 2131297268;
        public static final int level_normal = 2131297269;
        public static final int scene_view = 2131297968;
        public static final int sum_frozen = 2131298189;
        public static final int sum_high = 2131298190;
        public static final int sum_middle = 2131298191;
        public static final int sum_normal = 2131298192;
        public static final int swap_buffers_duration_tv = 2131298204;
        public static final int sync_duration_tv = 2131298213;
        public static final int total_duration_tv = 2131298334;
        public static final int unknown_delay_duration_tv = 2131298454;

        private id_2() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820665;

        private string() {
        }
    }

    public static final class color {
        public static final int dark_text = 2131099891;
        public static final int level_best_color = 2131100033;
        public static final int level_frozen_color = 2131100034;
        public static final int level_high_color = 2131100035;
        public static final int level_middle_color = 2131100036;
        public static final int level_normal_color = 2131100037;

        private color() {
        }
    }
}
