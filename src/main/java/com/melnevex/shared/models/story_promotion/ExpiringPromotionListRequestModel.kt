/*
 * Empty request type that holds no fields or parameters.
 */
package com.melnevex.shared.models.story_promotion

class ExpiringPromotionListRequestModel
