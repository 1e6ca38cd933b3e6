// Stand-in for Firebase's Kotlin entry point (not served): the object that the ktx extensions hang on.
package com.google.firebase.ktx

object Firebase
