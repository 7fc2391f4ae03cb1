package com.cb.rtm.im.service

import com.cb.rtm.im.service.impl.UserServiceImpl
import settings.UserConfig
import inject.ServiceImpl
import listener.UserCallback
import app.message.IMUser

/**
 * 用户信息业务
 */
@ServiceImpl(impl = UserServiceImpl::class)
interface UserService {
     /**
      * 登录用户ID
      * @return 用户ID
      */
     fun getLoginUserId(): String?

     fun login(userId: String?, token: String?)

     /**
      * Takes no user id, unlike login, which takes both the id and the token.
      */
     fun logout()


     /**
      * Synchronous, unlike getUserInfo, which reports through a listener.
      */
     fun isLogin(): Boolean

     /**
      * 设置用户信息
      * @param config 用户信息
      */
     fun setupUserConfig(config: UserConfig?)

     /**
      * 获取用户信息
      * @param userId 用户id
      * @param listener 回调
      */
     fun getUserInfo(userId: String?, listener: UserCallback?)

     /**
      * 获取用户信息
      */
     fun getUser(id: String?): IMUser?

     /**
      * 更新用户信息
      */
     fun setUser(user: IMUser?)

     /**
      * 删除用户信息
      */
     fun deleteUser(user: IMUser?)
}
