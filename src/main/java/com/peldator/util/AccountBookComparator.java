/*
 * Orders account books by three keys in turn: position ascending, then books of type "P2P" first,
 * then creation time ascending. Each helper falls through to the next key only on a tie.
 */
package com.peldator.util;

import com.peldator.database.entity.AccountBook;

import java.util.Comparator;

/**
 * 账本排序规则
 * 
 *先按用户调整的位置升序；
 *位置相同时，P2P账本排在前面；
 *其次，按创建时间升序
 */
public class AccountBookComparator implements Comparator<AccountBook> {

    @Override
    public int compare(AccountBook lhs, AccountBook rhs) {
        return compareByPosition(lhs, rhs);
    }

    /**
     * 根据位置顺序排序
     * 
     * @param lhs
     * @param rhs
     * @return
     */
    public int compareByPosition(AccountBook lhs, AccountBook rhs) {
        // For example, positions 1 and 3 give -1. Equal positions move on to the type check.
        if (lhs.getPosition() < rhs.getPosition()) {
            return -1;
        } else if (lhs.getPosition() > rhs.getPosition()) {
            return 1;
        } else {
            return compareByType(lhs, rhs);
        }
    }

    /**
     * 根据账本类型排序
     * 
     * 将P2P账本置顶
     * 
     * @param lhs
     * @param rhs
     * @return
     */
    private int compareByType(AccountBook lhs, AccountBook rhs) {
        // Decides only when exactly one side has type "P2P". When both or neither are P2P,
        // creation time decides. A null type counts as not P2P, since "P2P".equals(null) is false.
        if ("P2P".equals(lhs.getType())
                && !"P2P".equals(rhs.getType())) {
            return -1;
        } else if (!"P2P".equals(lhs.getType())
                && "P2P".equals(rhs.getType())) {
            return 1;
        } else {
            return compareByCreateTime(lhs, rhs);
        }
    }

    /**
     * 根据账本创建时间排序
     * 
     * 
     * @param lhs
     * @param rhs
     * @return
     */
    private int compareByCreateTime(AccountBook lhs, AccountBook rhs) {
        // Equal times return 0, so books that tie on all three keys keep their relative order
        // under a stable sort such as Collections.sort.
        if (lhs.getCreateTime() < rhs.getCreateTime()) {
            return -1;
        } else if (lhs.getCreateTime() > rhs.getCreateTime()) {
            return 1;
        } else {
            return 0;
        }
    }

}
