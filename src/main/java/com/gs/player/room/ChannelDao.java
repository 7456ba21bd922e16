package com.gs.player.room;

public interface ChannelDao {}
