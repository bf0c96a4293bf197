package com.welrato.safecharge.data.user.data;

import com.welrato.safecharge.data.model.creditcard.ApprovalState;
import com.welrato.safecharge.utils.Objects;

import java.io.Serializable;

/**
 * Stores User Data regarding a Transaction.
 * <p>
 * This is data chosen/provided by the User
 * regarding a transaction.
 * <ul>
 *     <li>Category. The Category id of the Transaction</li>
 *     <li>Note. A text note provided by the User</li>
 *     <li>Approval State. The State of the Transaction (Unknown, Approved or Denied)</li>
 * </ul>
 * <p>
 * It only references a transaction by its id.
 */
public class TransactionUserData implements Serializable {

    String note;
    ApprovalState approvalState = ApprovalState.UNKNOWN;
    Integer categoryId;

    final String transactionId;

    public TransactionUserData(String transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TransactionUserData that = (TransactionUserData) o;

        if (!Objects.equal(transactionId, that.transactionId)) return false;
        if (!Objects.equal(note, that.note)) return false;
        return approvalState == that.approvalState;
    }

    public ApprovalState getApprovalState() {
        return approvalState;
    }

    public Integer getCategoryId() { return categoryId; }

    public String getNote() {
        return note;
    }

    public String getTransactionId() {
        return transactionId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(transactionId, note, approvalState);
    }

    public void setApprovalState(ApprovalState approvalState) {
        this.approvalState = approvalState;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setNote(String note) {
        this.note = note;
    }

    @Override
    public String toString() {
        return "TransactionUserData{" +
                "transactionId='" + transactionId + '\'' +
                ", note='" + note + '\'' +
                ", approvalState=" + approvalState +
                '}';
    }
}
