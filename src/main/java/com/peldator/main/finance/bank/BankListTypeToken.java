/*
 * Gives Gson the full List<BankBean> type, which this subclass's generic superclass keeps at
 * runtime.
 */
package com.peldator.main.finance.bank;

import com.peldator.http.pojo.finance.BankBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class BankListTypeToken extends TypeToken<List<BankBean>>{
    final BankListActivity activity;
    
    BankListTypeToken(BankListActivity activity){
        this.activity = activity;
    }
    
}
