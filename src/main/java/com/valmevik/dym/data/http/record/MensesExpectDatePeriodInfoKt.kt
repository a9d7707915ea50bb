package com.valmevik.dym.data.http.record
