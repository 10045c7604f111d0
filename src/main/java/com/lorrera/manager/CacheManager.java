/*
 * Keeps the in-memory login token and user info in one lazily created instance. init reloads both
 * from SpHelper preferences and must run before getToken or isLogin reflect the stored state;
 * setToken changes only memory.
 */
package com.lorrera.manager;

import com.xujl.fastlib.utils.SpHelper;
import com.xujl.fastlib.utils.StringUtils;
import com.lorrera.consts.SpName;
import com.lorrera.entity.UserInfoEntity;

public class CacheManager {
  private String token;
  private UserInfoEntity mUserInfoEntity = new UserInfoEntity();

  private CacheManager() {
  }

  public static CacheManager getInstance() {
    return Holder.INSTANCE;
  }

  public boolean isLogin(){
    return !StringUtils.isEmpty(token);
  }

  public void init() {
    UserInfoEntity  userinfo = (UserInfoEntity) SpHelper.getInstance().getObject(SpName.USER_INFO);
    // A missing stored user object keeps the current instance instead of nulling it, so the user
    // info stays non-null unless set to null.
    if(userinfo!=null){
      mUserInfoEntity = userinfo;
    }
    token = SpHelper.getInstance().getString(SpName.TOKEN);
  }

  public UserInfoEntity getUserInfoEntity() {
    return mUserInfoEntity;
  }

  public void setUserInfoEntity(UserInfoEntity userInfoEntity) {
    mUserInfoEntity = userInfoEntity;
  }


  public String getToken() {
    return token;
  }

  public void setToken(String token) {
    this.token = token;
  }

  private static class Holder {
    private static final CacheManager INSTANCE = new CacheManager();
  }

}
