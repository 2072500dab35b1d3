/*
 * Response returning bank investment records as storage entities.
 */
package com.peldator.http.pojo.finance;

import com.peldator.database.entity.BankInvestRecord;
import com.peldator.http.pojo.BaseResponse;

import java.util.List;

public class QueryBankRecordRespose extends BaseResponse{

   public List<BankInvestRecord> data;
}
