/*
 * Binds the root tv element and collects its inline programme children; the list stays null when
 * none appear.
 */
package com.gs.player.epg

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "tv", strict = false)
data class EpgResponse(
    @field:ElementList(entry = "programme", inline = true, required = false)
    var programmes: List<EpgProgramme>? = null
)
