/*
 * A placeholder carousel item; SampleAdapter shows its text alone.
 */
package com.dornenia.CarouselFiles

import alirezat775.lib.carouselview.CarouselModel

class EmptySampleModel(val text: String) : CarouselModel()
