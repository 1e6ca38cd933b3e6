package com.braviria.techiapplib

typealias LayoutIds = R.layout

typealias ViewIds = R.id
