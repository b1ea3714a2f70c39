/*
 * Holds account display values as six LiveData strings (balance, member id, commission, points, a
 * points backup and name), each starting as "". It also keeps mode and lastMessage as plain
 * strings, and these notify no one. Callers observe the LiveData through the getters. pointsBackup
 * has no getter and is written only by update and setPoints. update records the mode first because
 * the mode decides which group it writes next. Every write uses setValue, so it must run on the
 * main thread.
 */
package app.home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Objects;

public class BalanceViewModel extends ViewModel {
    private String mode;
    private String lastMessage;
    private final MutableLiveData<String> balance = new MutableLiveData<>();
    private final MutableLiveData<String> memberId = new MutableLiveData<>();
    private final MutableLiveData<String> commission = new MutableLiveData<>();
    private final MutableLiveData<String> points = new MutableLiveData<>();
    private final MutableLiveData<String> pointsBackup = new MutableLiveData<>();
    private final MutableLiveData<String> name = new MutableLiveData<>();
    public BalanceViewModel(){
        balance.setValue("");
        memberId.setValue("");
        commission.setValue("");
        points.setValue("");
        pointsBackup.setValue("");
        name.setValue("");
        mode = "";
        lastMessage = "";

    }

    public String getLastMessage() {
        return lastMessage;
    }

    public String getMode() {
        return mode;
    }

    public MutableLiveData<String> getPoints() {
        return points;
    }

    public MutableLiveData<String> getName() {
        return name;
    }

    public MutableLiveData<String> getMemberId() {
        return memberId;
    }

    public MutableLiveData<String> getCommission() {
        return commission;
    }

    public MutableLiveData<String> getBalance() {
        return balance;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * Balance and member id are set only when they differ by Objects.equals, so an unchanged value
     * fires no observer, while the points pair or commission is set unconditionally. Mode "o" or
     * "a" writes points and the backup and leaves commission alone. Any other mode, "" included,
     * writes only commission. newMode must be non-null, since mode.equals is called on it.
     */
    public void update(
            String newBalance,
            String newId,
            String newCommission,
            String newPoints,
            String newPointsBackup,
            String newMode)
    {
        mode = newMode;
        if (!Objects.equals(balance.getValue(), newBalance))
            balance.setValue(newBalance);

        if (!Objects.equals(memberId.getValue(), newId))
            memberId.setValue(newId);

        if(mode.equals("o") || mode.equals("a") ){
            pointsBackup.setValue(newPointsBackup);
            points.setValue(newPoints);
        }else{
            commission.setValue(newCommission);
        }
    }
    /**
     * Unlike update, setBalance and setMemberId always call setValue, so observers are notified
     * even when the value is unchanged.
     */
    public void setBalance(String newBalance){
        balance.setValue(newBalance);
    }
    public void setMemberId(String newId){
        memberId.setValue(newId);
    }
    public void setCommission(String newCommission){
        if (!Objects.equals(commission.getValue(), newCommission))
            commission.setValue(newCommission);
    }
    /**
     * Here points and the backup move together, but only on a real change. update can give them
     * different values.
     */
    public void setPoints(String newPoints){
        if (!Objects.equals(points.getValue(), newPoints)) {
            points.setValue(newPoints);
            pointsBackup.setValue(newPoints);
        }
    }
    public void setName(String newName){
        name.setValue(newName);
    }
}
