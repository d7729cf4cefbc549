package com.talmeza.shared.data.parser

import com.talmeza.shared.domain.appcenter.ApplicationCenterItem
import kotlin.jvm.internal.FunctionReferenceImpl

internal class CommunityApplicationsParserParseItemHolderReference(
    parser: Any?,
) : FunctionReferenceImpl(
    1,
    parser,
    CommunityApplicationsParser::class.java,
    "parseItemHolder",
    "parseItemHolder(Lcom/talmeza/shared/data/parser/RestrictedHtmlNode\$Element;)Lcom/talmeza/shared/domain/appcenter/ApplicationCenterItem;",
    0,
), (RestrictedHtmlNode.Element) -> Any? {
    override fun invoke(element: RestrictedHtmlNode.Element): ApplicationCenterItem? {
        return (this.receiver as CommunityApplicationsParser).parseItemHolder(element)
    }
}
