package com.net.httpworker.entity

// The parsed own-profile payload (/v1/user/info) as the game page's presenter names it.
typealias UserParsedBean = UserData
