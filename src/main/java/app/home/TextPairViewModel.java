/*
 * Holds two observable strings that both start as "". update calls setValue on each only when it
 * differs by Objects.equals, so unchanged values notify no observer, while setFirstText and
 * setSecondText always notify. Every write uses setValue and must run on the main thread.
 */
package app.home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Objects;

public class TextPairViewModel extends ViewModel {
    private final MutableLiveData<String> firstText = new MutableLiveData<>();
    private final MutableLiveData<String> secondText = new MutableLiveData<>();

    public TextPairViewModel(){
        firstText.setValue("");
        secondText.setValue("");
    }

    public MutableLiveData<String> getSecondText() {
        return secondText;
    }

    public MutableLiveData<String> getFirstText() {
        return firstText;
    }

    public void update(String newFirstText, String newSecondText){
        if (!Objects.equals(firstText.getValue(), newFirstText))
            firstText.setValue(newFirstText);

        if (!Objects.equals(secondText.getValue(), newSecondText))
            secondText.setValue(newSecondText);
    }
    public void setSecondText(String newSecondText){secondText.setValue(newSecondText);}
    public void setFirstText(String newFirstText){firstText.setValue(newFirstText);}
}
