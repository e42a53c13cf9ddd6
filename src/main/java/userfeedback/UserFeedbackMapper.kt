/*
 * Builds the feedback screen's view models from a feedback form, keeping only rating and
 * improvements sections in their original order. A rating section is filled from its first
 * question plus pickup and destination taken from the interactor's current booking. An
 * improvements section is assembled from its reason-pill and free-text questions.
 */
package userfeedback

import app.booking2.RideBookingInteractor
import io.dortatia.connect.data.displayName
import io.dortatia.connect.data.feedback.BaseUserFeedbackMapper
import io.dortatia.connect.data.feedback.FeedbackFormWrapper
import io.dortatia.connect.data.feedback.Question
import io.dortatia.connect.data.feedback.Section
import io.dortatia.connect.data.routes.rideshareSegment
import io.dortatia.connect.mainScreen.features.userFeedback.model.ImprovementsTextFieldViewModel
import io.dortatia.connect.mainScreen.features.userFeedback.model.ImprovementsViewModel
import io.dortatia.connect.mainScreen.features.userFeedback.model.RatingViewModel
import io.dortatia.connect.mainScreen.features.userFeedback.model.ReasonPillModel
import io.dortatia.connect.mainScreen.features.userFeedback.model.ReasonPillsViewModel
import io.dortatia.connect.mainScreen.features.userFeedback.model.UserFeedbackViewModel

class UserFeedbackMapper(private val userFeedbackInteractor: RideBookingInteractor) :
    BaseUserFeedbackMapper<List<UserFeedbackViewModel>> {

    /**
     * The argument must be a FeedbackFormWrapper; any other type makes the cast throw
     * ClassCastException.
     */
    override fun mapDataModelToViewModel(dataModel: Any): List<UserFeedbackViewModel> =
        (dataModel as FeedbackFormWrapper).feedbackForm.sections.mapNotNull {
            // A section with any other slug maps to null, and mapNotNull drops it from the list.
            when (it.slug) {
                "rating" -> mapRating(it)
                "improvements" -> mapImprovements(it)
                else -> null
            }
        }

    private fun mapImprovements(section: Section): ImprovementsViewModel {
        // These empty defaults survive when the matching question is absent; if a slug appears
        // twice, the later question overwrites the earlier one.
        var reasonPillsViewModel= ReasonPillsViewModel()
        var textFieldViewModel= ImprovementsTextFieldViewModel()

        for (question in section.questions) {
            when {
                question.slug == "multiple_ride_improvements" -> {
                    reasonPillsViewModel = mapReasonPills(question)
                }
                question.slug == "tell_more_improvement_text" ->{
                    textFieldViewModel = mapTextField(question)
                }
            }
        }

        return ImprovementsViewModel(
            slug = section.slug,
            title = section.questions.first().title,
            reasonPillsViewModel = reasonPillsViewModel,
            improvementsTextFieldViewModel = textFieldViewModel
        )
    }


    private fun mapRating(section: Section): RatingViewModel {
        val question = section.questions.first()

        // With no booking, segments or rideshare segment, pickup and destination stay null and end
        // up as empty strings.
        val rideshareSegment = userFeedbackInteractor.getBooking()?.segments?.rideshareSegment
        // Origin comes from the first stop and destination from the last, so a single-stop route
        // shows the same place twice.
        val pickup = rideshareSegment?.stops?.first()?.location?.displayName
        val destination = rideshareSegment?.stops?.last()?.location?.displayName

        return RatingViewModel(
            slug = question.slug,
            title = question.title,
            answerSlugs = question.options.map { it.slug },
            comment = question.comment.orEmpty(),
            originText = pickup.orEmpty(),
            destinationText = destination.orEmpty(),
        )
    }


    private fun mapReasonPills(question: Question) = ReasonPillsViewModel(
        slug = question.slug,
        reasonPills = question.options.mapNotNull {
            // Options without a title are skipped, so the pill list can be shorter than the option
            // list.
            val title = it.title ?: return@mapNotNull null
            ReasonPillModel(it.slug, title)
        },
    )

    private fun mapTextField(question: Question) = ImprovementsTextFieldViewModel(
        slug = question.slug,
        hint = question.title,
        characterLimit = question.typeProperties?.charactersLimit ?: 400,
    )
}
