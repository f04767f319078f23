package com.draratec.torralin.home.account.edit;

import androidx.lifecycle.MutableLiveData;

import com.draratec.torralin.common.base.mvvm.BaseViewModel;
import com.draratec.torralin.common.network.model.School;

import java.util.List;

import kotlin.text.StringsKt;

public class EditProfileViewModel extends BaseViewModel {
    public String nickname;
    public String signature;
    public School school;
    public List<Integer> subjectIds;

    public Integer gradeId;
    public Integer yearId;
    public Integer typeId;
    public Double rating;
    public final MutableLiveData<Boolean> saveSuccess = new MutableLiveData<>();

    // Bits of mask clear the arguments that were not passed.
    public static void loadProfile(EditProfileViewModel model, String nickname, String signature, int mask) {
        // Bit 1 drops nickname and bit 2 drops signature; e.g. mask 3 drops both, leaving only
        // school to trigger a save.
        if ((mask & 1) != 0) {
            nickname = null;
        }
        if ((mask & 2) != 0) {
            signature = null;
        }
        // Nothing is launched unless a nickname or signature is non-null and not blank, or a
        // school is already set.
        if (nickname != null && !StringsKt.isBlank(nickname) || signature != null && !StringsKt.isBlank(signature) || model.school != null) {
            ChangeProfileCoroutineKt.launchProfileSave(model, nickname, signature);
        }
    }

    /** The app's context (the save's error step reads its messages from it). */
    public android.content.Context getContext() {
        return util.AppProvider.getApp();
    }
}
