/*
 * Holds the default FirebaseFirestore instance, obtained once when this file's class loads.
 */
package com.braviria.techiapplib.home

import com.google.firebase.firestore.FirebaseFirestore

val mFirestore: FirebaseFirestore = FirebaseFirestore.getInstance()
