package com.talmeza.shared.data.parser

import com.talmeza.shared.domain.appcenter.ApplicationCenterItem
import kotlin.jvm.internal.PropertyReference1Impl

internal object CommunityApplicationsParserItemIdReference : PropertyReference1Impl(
    ApplicationCenterItem::class.java,
    "",
    "getId()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ApplicationCenterItem).id
    }
}
