package com.kyant.vanilla.config
