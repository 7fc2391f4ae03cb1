package com.cb.rtm.im

import app.message.IMMessage
import com.cb.rtm.im.entity.custom.*

/**
 * Creates the list of registered message types; the first entry with a message's type parses it
 * (type 8 is claimed by OfficialNotityMessage and ToastMessage, the stored official one wins).
 */
internal object MessageRegistryFactory : Function0<ArrayList<IMMessage>> {
    override operator fun invoke(): ArrayList<IMMessage> = arrayListOf(
        TextMessage(), ImageMessage(), AudioMessage(), GiftSendMessage(), VideoMessage(),
        CallRecordMessage(), OfficialMessage(), OfficialNotityMessage(), ToastMessage(),
        AskSuperLikeMessage(), TipMessage(), ProgramMessage(), OfficialVipMessage(),
        AnchorReceivedGiftMessage(), AnchorContactMessage(), BlurImageMessage(), BlurVideoMessage(),
        BlurTextMessage(), CallVideoMessage(), OfficialPayActivityMessage(), NotifyMsg(),
        IntimateUpgradeMessage()
    )
}
