package com.talmeza.shared.data.parser

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The case panel reads (and confirms a change by) the model named on case-model.cfg's first line. */
class CaseModelConfigFirstLineTest {
    @Test
    fun theModelIsTheFirstLineAndAnHtmlAnswerNamesNone() {
        assertEquals("mid-tower", parseWebGuiCaseModelConfig(" mid-tower \nrackmount\n"))
        assertNull(parseWebGuiCaseModelConfig("<span class=\"case-tower selected\" title=\"tower\"></span>"))
    }
}
