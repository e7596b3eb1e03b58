/*
 * Bundles the parameters of one face call as plain String fields, with uid, user_info and
 * action_type belonging to the add-a-face call. Fields start null from the no-argument constructor
 * and are filled by the setters before the request is used. As a UseCase request it has no error
 * message and accepts every input.
 */
package com.garletro.shuiwubang.face;

import com.roberyao.mvpbase.domain.UseCase;

/**
 * A Baidu face call: add a user's face (uid, user_info, action_type) or identify one.
 */
public class FaceDetectRequestValue implements UseCase.RequestValues {
    private String access_token;
    private String uid;
    private String user_info;
    private String group_id;
    private String image;
    private String action_type;

    public FaceDetectRequestValue() {
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUser_info() {
        return user_info;
    }

    public void setUser_info(String user_info) {
        this.user_info = user_info;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAction_type() {
        return action_type;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }

    /**
     * Nothing is validated here, so there is never an error message.
     */
    @Override
    public int getErrorStringRes() {
        return 0;
    }

    @Override
    public boolean checkInput() {
        // Returns true even when image or access_token is null, so nothing here stops an
        // incomplete request.
        return true;
    }
}
