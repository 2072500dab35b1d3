/*
 * Turns one FundRecordDetails entry into display text: an operation label, three column titles,
 * three formatted values and a confirm date, each exposed as a bindable property. refreshDisplay
 * picks the texts by optionType and runs from both the constructor and setRecordDetails. Every
 * branch sets all seven text fields, so switching an instance to a record of another type leaves
 * no text from the previous one.
 */
package com.peldator.main.finance.fund;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.peldator.http.pojo.fund.FundRecordDetails;
import com.peldator.util.NumberFormatUtil;

public class FundRecordDetailsViewModel extends BaseObservable
{
    /**
     * These are the optionType values matched in refreshDisplay; 6 and 8 are handled there as bare
     * literals.
     */
    public static final int TYPE_REDEEM = 0;
    public static final int TYPE_PURCHASE = 1;
    public static final int TYPE_DIVIDEND_REINVEST = 2;
    public static final int TYPE_DIVIDEND_CASH = 3;
    public static final int TYPE_FIXED_INVEST = 7;
    public static final int TYPE_SPLIT = 9;

    private String optName;
    private String title1;
    private String title2;
    private String title3;

    private String data1;
    private String data2;
    private String data3;

    private long confirmDate;

    private FundRecordDetails details;

    public FundRecordDetailsViewModel(FundRecordDetails details)
    {
        this.details = details;
        this.refreshDisplay();
    }

    private void refreshDisplay()
    {
        // Values for the first column are divided by 10000f before formatting; for example,
        // originValue 12345 becomes 1.2345.
        switch(details.optionType)
        {
            case TYPE_REDEEM:
                this.setOptName("\u8d4e\u56de");
                this.setTitle1("\u8d4e\u56de\u51c0\u503c");
                this.setTitle2("\u8d4e\u56de\u4efd\u989d");
                this.setTitle3("\u8d4e\u56de\u91d1\u989d");

                // Redeem, purchase, the literal 6 and fixed-invest all read the same fields:
                // originValue for the first value, shares for the second and recordWorth for the
                // third. Only the texts differ.
                this.setData1(NumberFormatUtil.formatFloatFourDecimals(details.originValue / 10000f));
                this.setData2(NumberFormatUtil.formatFloatTwoDecimalsTrimmed(details.shares));
                this.setData3(NumberFormatUtil.formatFloatTwoDecimalsTrimmed(details.recordWorth));
                break;

            case TYPE_PURCHASE:
                this.setOptName("\u7533\u8d2d");
                this.setTitle1("\u786e\u8ba4\u51c0\u503c");
                this.setTitle2("\u7533\u8d2d\u4efd\u989d");
                this.setTitle3("\u7533\u8d2d\u91d1\u989d");

                this.setData1(NumberFormatUtil.formatFloatFourDecimals(details.originValue / 10000f));
                this.setData2(NumberFormatUtil.formatFloatTwoDecimalsTrimmed(details.shares));
                this.setData3(NumberFormatUtil.formatFloatTwoDecimalsTrimmed(details.recordWorth));
                break;

            case TYPE_DIVIDEND_REINVEST:
                this.setOptName("\u5206\u7ea2");
                this.setTitle1("\u5355\u4f4d\u5206\u7ea2");
                this.setTitle2("\u5206\u7ea2\u91d1\u989d");
                this.setTitle3("\u5206\u7ea2\u65b9\u5f0f");

                // Both dividend cases take the first value from splitValue instead of originValue
                // and show recordWorth second. The fixed third text is the only thing that tells
                // the two apart.
                this.setData1(NumberFormatUtil.formatFloatFourDecimals(details.splitValue / 10000f));
                this.setData2(NumberFormatUtil.formatFloatTwoDecimalsTrimmed(details.recordWorth));
                this.setData3("\u5206\u7ea2\u518d\u6295");
                break;

            case TYPE_DIVIDEND_CASH:
                this.setOptName("\u5206\u7ea2");
                this.setTitle1("\u5355\u4f4d\u5206\u7ea2");
                this.setTitle2("\u5206\u7ea2\u91d1\u989d");
                this.setTitle3("\u5206\u7ea2\u65b9\u5f0f");

                this.setData1(NumberFormatUtil.formatFloatFourDecimals(details.splitValue / 10000f));
                this.setData2(NumberFormatUtil.formatFloatTwoDecimalsTrimmed(details.recordWorth));
                this.setData3("\u73b0\u91d1\u5206\u7ea2");
                break;

            case 6:
                // 快速记账
                this.setOptName("\u5feb\u901f\u8bb0\u8d26");
                this.setTitle1("\u5f53\u65e5\u51c0\u503c");
                this.setTitle2("\u6301\u4ed3\u4efd\u989d");
                this.setTitle3("\u5f53\u65e5\u5e02\u503c");

                this.setData1(NumberFormatUtil.formatFloatFourDecimals(details.originValue / 10000f));
                this.setData2(NumberFormatUtil.formatFloatTwoDecimalsTrimmed(details.shares));
                this.setData3(NumberFormatUtil.formatFloatTwoDecimalsTrimmed(details.recordWorth));
                break;

            case TYPE_FIXED_INVEST:
                this.setOptName("\u5b9a\u6295");
                this.setTitle1("\u786e\u8ba4\u51c0\u503c");
                this.setTitle2("\u7533\u8d2d\u4efd\u989d");
                this.setTitle3("\u7533\u8d2d\u91d1\u989d");

                // 10000.0f is the same float constant as 10000f in the other branches.
                this.setData1(NumberFormatUtil.formatFloatFourDecimals(details.originValue / 10000.0f));
                this.setData2(NumberFormatUtil.formatFloatTwoDecimalsTrimmed(details.shares));
                this.setData3(NumberFormatUtil.formatFloatTwoDecimalsTrimmed(details.recordWorth));
                break;

            case 8:
                // 快速记账本金
                this.setOptName("\u5feb\u901f\u8bb0\u8d26\u672c\u91d1");
                this.setTitle1("\u786e\u8ba4\u51c0\u503c");
                this.setTitle2("\u64cd\u4f5c\u91d1\u989d");
                // Case 8 fills only two columns. The third title and value are set to the empty
                // string so no earlier text lingers.
                this.setTitle3("");

                this.setData1(NumberFormatUtil.formatFloatFourDecimals(details.originValue / 10000f));
                this.setData2(NumberFormatUtil.formatFloatTwoDecimalsTrimmed(details.recordWorth));
                this.setData3("");
                break;

            case TYPE_SPLIT:
                // 拆分
                this.setOptName("\u62c6\u5206");
                this.setTitle1("\u4efd\u989d\u53d8\u5316");
                this.setTitle2("\u6301\u4ed3\u4efd\u989d");
                this.setTitle3("");

                // The first value is shares passed through the signed formatter, unlike the other
                // branches.
                this.setData1(NumberFormatUtil.formatSignedFloat(details.shares));

                // A ratio of exactly 1 (splitValue 10000) would make the divisor below zero and
                // give infinity or NaN, so shares is shown as it is.
                if((details.splitValue / 10000f) == 1)
                {
                    this.setData2(NumberFormatUtil.formatFloatTwoDecimalsTrimmed(details.shares));
                }
                else
                {
                    // With r = splitValue / 10000f, this is shares + shares / (r - 1), which
                    // equals shares * r / (r - 1). Example: splitValue 20000 and shares 50 give r
                    // = 2 and 50 + 50 / 1 = 100. Likewise splitValue 15000 and shares 30 give 30 +
                    // 30 / 0.5 = 90.
                    float beforeNumber = details.shares + details.shares / ((details.splitValue / 10000f) - 1);
                    this.setData2(NumberFormatUtil.formatFloatTwoDecimalsTrimmed(beforeNumber));
                }
                this.setData3("");
                break;

            // Values 4 and 5, and any other unmatched type, land here.
            default:
                // 默认
                this.setOptName("\u9ed8\u8ba4");
                this.setTitle1("\u8bb0\u8d26\u4efd\u989d");
                this.setTitle2("\u8bb0\u8d26\u91d1\u989d");
                this.setTitle3("\u64cd\u4f5c\u91d1\u989d");

                // Unlike the other branches that scale originValue, the default formats it with
                // the two-decimal formatter.
                this.setData1(NumberFormatUtil.formatFloatTwoDecimalsTrimmed(details.originValue / 10000f));
                this.setData2(NumberFormatUtil.formatFloatTwoDecimalsTrimmed(details.shares));
                this.setData3(NumberFormatUtil.formatFloatTwoDecimalsTrimmed(details.recordWorth));
                break;
        }
        // Runs after the switch, so the date is updated for every optionType, including unmatched
        // ones.
        this.setConfirmDate(details.confirmDate);
    }


    /**
     * Replaces the entry and redoes the whole mapping, firing a change for each property.
     */
    public void setRecordDetails(FundRecordDetails details)
    {
        this.details = details;
        this.refreshDisplay();
    }

    @Bindable
    public String getOptName()
    {
        return optName;
    }

    public void setOptName(String optName)
    {
        this.optName = optName;
        // Each setter stores its value and notifies observers with its own fixed binding id, so
        // bound views refresh one property at a time.
        notifyPropertyChanged(124);
    }

    @Bindable
    public String getTitle1()
    {
        return title1;
    }

    public void setTitle1(String title1)
    {
        this.title1 = title1;
        notifyPropertyChanged(226);
    }

    @Bindable
    public String getTitle2()
    {
        return title2;
    }

    public void setTitle2(String title2)
    {
        this.title2 = title2;
        notifyPropertyChanged(227);
    }

    @Bindable
    public String getTitle3()
    {
        return title3;
    }

    public void setTitle3(String title3)
    {
        this.title3 = title3;
        notifyPropertyChanged(228);
    }

    @Bindable
    public String getData1()
    {
        return data1;
    }

    public void setData1(String data1)
    {
        this.data1 = data1;
        notifyPropertyChanged(45);
    }

    @Bindable
    public String getData2()
    {
        return data2;
    }

    public void setData2(String data2)
    {
        this.data2 = data2;
        notifyPropertyChanged(46);
    }

    @Bindable
    public String getData3()
    {
        return data3;
    }

    public void setData3(String data3)
    {
        this.data3 = data3;
        notifyPropertyChanged(47);
    }

    @Bindable
    public long getConfirmDate()
    {
        return confirmDate;
    }

    public void setConfirmDate(long confirmDate)
    {
        this.confirmDate = confirmDate;
        notifyPropertyChanged(35);
    }
}
