package com.branoro.luckymoney.type;

import androidx.annotation.StringRes;

import com.branoro.luckymoney.R;

/**
 * Kind of red packet, with the number the server knows it by: 1 lucky (random shares), 2 common
 * (equal shares), 3 direct (to named people).
 */
public enum LMType {
    Lucky(1),
    Common(2),
    Direct(3);

    private final int type;

    LMType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** The kind with this number; an unknown number is taken as Lucky. */
    public static LMType getLmType(int type) {
        for (LMType lmType : values()) {
            if (lmType.type == type) {
                return lmType;
            }
        }
        return Lucky;
    }

    /** The kind's name, as a string resource. */
    @StringRes
    public static int getLmTypeName(int type) {
        switch (getLmType(type)) {
            case Common:
                return R.string.lm_common_luckymoney;
            case Direct:
                return R.string.lm_directional_luckymoney;
            default:
                return R.string.lm_fightluck_luckymoney;
        }
    }
}
