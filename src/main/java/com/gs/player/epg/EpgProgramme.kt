/*
 * Binds one programme element from XML via Simple XML, reading channel, start and stop from
 * required attributes and title and optional description from child elements.
 */
package com.gs.player.epg

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Non-strict mode skips unknown attributes and elements, and the all-default parameters give
 * Simple XML a no-argument constructor.
 */
@Root(name = "programme", strict = false)
data class EpgProgramme(
    @field:Attribute(name = "channel", required = true)
    var channelId: String = "",

    @field:Attribute(name = "start", required = true)
    var startTime: String = "",

    @field:Attribute(name = "stop", required = true)
    var endTime: String = "",

    @field:Element(name = "title", required = false)
    var programTitle: String = "",

    @field:Element(name = "desc", required = false)
    var description: String? = null
)
