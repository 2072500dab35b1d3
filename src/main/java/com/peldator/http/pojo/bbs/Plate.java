/*
 * Forum section with a display name, a type key, a drawable icon, a short description and a
 * weight. getDefault maps a type key to a preset Plate and falls back to the 交流 section for
 * unknown keys. compareTo sorts sections by weight, highest first.
 */
package com.peldator.http.pojo.bbs;

import com.peldator.R;

import java.io.Serializable;

/**
 * 每个板块的实体
 */
public class Plate implements Serializable, Comparable<Plate> {

    /**
     * 当前板块的标题或者说名字
     */
    public String name;

    /**
     * 当前板块的类型
     */
    public String type;

    /**
     * 当前板块的图片资源
     */
    public int iconRes;

    /**
     * 简单的描述
     */
    public String title;

    /**
     * 权重
     */
    public int weight;

    @Override
    public String toString() {
        return "Plate [name=" + name + ", weight=" + weight + "]";
    }

    @Override
    public int compareTo(Plate another) {
        // Higher weight comes first: for weights 5 and 3 the 5-plate gets 3 - 5 = -2, so it sorts
        // ahead. Subtraction gives the right sign only while the difference of the two weights
        // fits in an int.
        return another.weight - this.weight;
    }

    public static Plate getDefault(String plateType) {
        // Presets leave weight at 0, so any two presets compare as equal.
        Plate plate;
        // A null plateType throws NullPointerException, because a switch on a String calls
        // hashCode.
        switch (plateType) {
            case "交流":
                plate = new Plate("理财交流", "交流", R.drawable.icon_plate_jiaoliu,
                        "理财困惑、技巧讨论交流，理财方案讨论");
                break;
            case "投资组合":
                plate = new Plate("投资组合", "投资组合", R.drawable.icon_plate_zuhe,
                        "理财故事、经验分享，降风险，取得好收益");
                break;
            case "曝光":
                plate = new Plate("平台曝光", "曝光", R.drawable.icon_plate_baoguang,
                        "平台曝光、质疑、预警，维权事件跟踪");
                break;
            case "撸羊毛":
                plate = new Plate("撸羊毛", "撸羊毛", R.drawable.icon_plate_yangmao,
                        "平台最新活动，羊毛有风险，薅毛需谨慎");
                break;
            case "官方服务":
                plate = new Plate("官方服务", "官方服务", R.drawable.icon_plate_guanfang,
                        "提供建议，反馈问题，参加活动，解答疑问");
                break;
            case "记账攻略":
                plate = new Plate("记账攻略", "记账攻略", R.drawable.icon_plate_jizhanggonglve,
                        "开开心心记账，快快乐乐赚收益");
                break;
            // Any unrecognised type gets the same preset as 交流.
            default:
                plate = new Plate("理财交流", "交流", R.drawable.icon_plate_jiaoliu,
                        "理财困惑、技巧讨论交流，理财方案讨论");
                break;
        }
        return plate;
    }

    /**
     * Leaves every field null or 0.
     */
    public Plate() {
        super();
    }

    public Plate(String name, String type, int iconRes, String title) {
        super();
        this.name = name;
        this.type = type;
        this.iconRes = iconRes;
        this.title = title;
    }
}
