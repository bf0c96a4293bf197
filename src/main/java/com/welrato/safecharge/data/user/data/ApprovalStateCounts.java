/*
 * Counts a list of transactions by approval state for one card month-year pair. The counting
 * happens once, in the constructor, and the getters only read the stored totals.
 */
package com.welrato.safecharge.data.user.data;

import com.welrato.safecharge.data.model.creditcard.ApprovalState;

import java.util.List;

/**
 * Contains the number of denied, approved and unknown transactions
 * of a CardMonthYearPair.
 *
 */
public class ApprovalStateCounts {
    CardMonthYearPair cardMonthYearPair;
    int numUnknowns;
    int numApproved;
    int numDenied;

    public ApprovalStateCounts(CardMonthYearPair cardMonthYearPair,
                               List<TransactionUserData> transactions) {
        // The pair is stored as given and is not checked against the transactions being counted.
        this.cardMonthYearPair = cardMonthYearPair;
        countStates(transactions);
    }

    private void countStates(List<TransactionUserData> transactions) {
        // The counters are reset before the pass, so an empty list leaves all three at zero.
        numDenied = 0;
        numApproved = 0;
        numUnknowns = 0;

        // A null list, or a null element in it, throws NullPointerException here.
        for (TransactionUserData txn : transactions) {
            ApprovalState approvalState = txn.getApprovalState();
            
            // A null state, or any state other than these three, is not counted, so the totals can
            // add up to less than the list size; for example, DENIED, APPROVED and null give 1
            // denied, 1 approved and 0 unknown.
            if (approvalState == ApprovalState.DENIED) {
                numDenied++;
            } else if (approvalState == ApprovalState.APPROVED) {
                numApproved++;
            } else if (approvalState == ApprovalState.UNKNOWN) {
                numUnknowns++;
            }
        }
    }


    public CardMonthYearPair getCardMonthYearPair() {
        return cardMonthYearPair;
    }

    public int getNumDenied() {
        return numDenied;
    }

    public int getNumUnknowns() {
        return numUnknowns;
    }


    @Override
    public String toString() {
        return "ApprovalStateCounts{" +
                "cardMonthYearPair=" + cardMonthYearPair +
                ", numUnknowns=" + numUnknowns +
                ", numApproved=" + numApproved +
                ", numDenied=" + numDenied +
                '}';
    }
}
