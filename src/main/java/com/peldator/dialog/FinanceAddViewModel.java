/*
 * Holds the icon text, icon color and name for one picker cell, and notifies data binding each
 * time a setter changes one. init(position) fills all three from lookups indexed by position.
 */
package com.peldator.dialog;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.peldator.R;

public class FinanceAddViewModel extends BaseObservable {
    
    private Context context;
    
    public FinanceAddViewModel(Context context) {
        this.context = context;
    }
    
    private String icon;
    
    @Bindable
    public String getIcon() {
        return icon;
    }
    
    public void setIcon(String icon) {
        this.icon = icon;
        notifyPropertyChanged(98);
    }
    
    private String name;
    
    @Bindable
    public String getName() {
        return name;
    }
    
    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(116);
    }

    private int iconColor;
    @Bindable
    public int getIconColor(){
        return iconColor;
    }
    
    /**
     * Indexed by position alongside names; both arrays have six entries.
     */
    private int[] iconColors = new int[]{
            0xFF4E9ED8,
            0xFFF05383,
            0xFFD042EE,
            0xFFFD9C35,
            0xFFF9BE26,
            0xFFCCDC2E,
    };

    public void setIconColor(int iconColor) {
        this.iconColor = iconColor;
        notifyPropertyChanged(99);
    }
    
    private String[] names =new String[] {
        "P2P记账",
        "P2P活期",
        "宝宝类",
        "基金记账",
        "银行理财",
        "自定义"
    };
    
    /**
     * Valid only for 0 to 5. Any other value leaves the icon unchanged but throws
     * ArrayIndexOutOfBoundsException on the color and name arrays. Setting all three values on
     * each call lets a recycled cell drop its previous content.
     */
    public void init(int position) {
        switch (position) {
        case 0:
            setIcon(context.getResources().getString(R.string.icon_p2p));
            break;
        case 1:
            setIcon(context.getResources().getString(R.string.icon_current));
            break;
        case 2:
            setIcon(context.getResources().getString(R.string.icon_baobao));
            break;
        case 3:
            setIcon(context.getResources().getString(R.string.icon_fund));
            break;
        case 4:
            setIcon(context.getResources().getString(R.string.icon_bank));
            break;
        case 5:
            setIcon(context.getResources().getString(R.string.icon_book_custom));
            break;
        }
        setIconColor(iconColors[position]);
        setName(names[position]);
        
    }
}
