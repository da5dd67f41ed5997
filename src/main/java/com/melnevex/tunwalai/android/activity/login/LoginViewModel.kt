/*
 * Drives the sign-in, sign-up, forgot-password and terms viewer screens: edits become copies of
 * immutable UI models, and remote work runs as use case flows on viewModelScope. Each edit handler
 * replaces form state through update and clears that field's error, so a message disappears as
 * soon as the user types. Submit methods trim and validate, write the errors back, and start a
 * network flow only when every check passes. Flow results become Event values on LiveData: a
 * shared loading signal plus success, failure, ban, registration and reset outcomes. Sign-up
 * chains an email check, registration and an automatic sign-in.
 */
package com.melnevex.tunwalai.android.activity.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.BooleanModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.authorization.AuthenticationRequest
import com.melnevex.shared.models.authorization.FacebookAuthentocationRequest
import com.melnevex.shared.models.authorization.RegisterAccountRequest
import com.melnevex.tunwalai.android.activity.login.domain.RegisterAccountUseCase
import com.melnevex.tunwalai.android.activity.login.domain.ResetPasswordUseCase
import com.melnevex.tunwalai.android.activity.login.domain.SignInWithEmailPasswordParams
import com.melnevex.tunwalai.android.activity.login.domain.SignInWithEmailPasswordUseCase
import com.melnevex.tunwalai.android.activity.login.domain.SignInWithFacebookUseCase
import com.melnevex.tunwalai.android.activity.login.domain.SignInWithFacebookUseCaseParams
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.RxViewModel
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.flow.sign_in.presentation.mapper.SignInAuthenticationErrorMapper
import com.melnevex.tunwalai.android.flow.sign_in.ui.model.SignInUiModel
import com.melnevex.tunwalai.android.flow.sign_up.presentation.mapper.SignUpRegulationToUiMapper
import com.melnevex.tunwalai.android.flow.sign_up.ui.model.SignUpTermsUiModel
import com.melnevex.tunwalai.android.flow.sign_up.ui.model.SignUpUiModel
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.usecase.sign_up.CheckSignUpEmailUseCase
import com.melnevex.tunwalai.android.usecase.sign_up.GetSignUpRegulationUseCase
import com.melnevex.tunwalai.android.utils.Event
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The use cases are injected through the constructor. Each one's invoke returns a flow of Result,
 * collected inside a coroutine that ends with the view model.
 */
class LoginViewModel(
    private val signInWithEmailPassword: SignInWithEmailPasswordUseCase,
    private val signInWithFacebook: SignInWithFacebookUseCase,
    private val registerAccount: RegisterAccountUseCase,
    private val resetPasswordUseCase: ResetPasswordUseCase,
    private val checkSignUpEmailUseCase: CheckSignUpEmailUseCase,
    private val getSignUpRegulationUseCase: GetSignUpRegulationUseCase,
) : RxViewModel() {

    /**
     * Every remote flow in this class shares this loading signal: Result.Loading posts true and
     * the end of a step posts false. A later step in a chain may take over and post the final
     * false itself.
     */
    private val _loadingDialogEvent = MutableLiveData<Event<Boolean>>()
    val loadingDialogEvent: LiveData<Event<Boolean>>
        get() = _loadingDialogEvent
    /**
     * Posted only when a non-registration sign-in returns a user who is not banned.
     */
    private val _loginSuccessEvent = MutableLiveData<Event<Unit>>()
    val loginSuccessEvent: LiveData<Event<Unit>>
        get() = _loginSuccessEvent
    /**
     * Carries the raw throwable from a failed non-registration sign-in, with no mapping applied.
     */
    private val _loginFailureEvent = MutableLiveData<Event<Throwable>>()
    val loginFailureEvent: LiveData<Event<Throwable>>
        get() = _loginFailureEvent
    /**
     * Carries the whole user model so the screen can show ban details instead of treating the ban
     * as a plain failure.
     */
    private val _loginUserBanEvent = MutableLiveData<Event<UserInfoModel>>()
    val loginUserBanEvent: LiveData<Event<UserInfoModel>>
        get() = _loginUserBanEvent
    /**
     * Reports the outcome of the whole sign-up chain. Any of these can post it: the email check,
     * the registration call, or the sign-in that follows, including Facebook sign-in when
     * isRegistrationFlow is true.
     */
    private val _registerResultEvent = MutableLiveData<Event<Result<Unit>>>()
    val registerResultEvent: LiveData<Event<Result<Unit>>>
        get() = _registerResultEvent
    /**
     * Forwards the reset use case's final Result unchanged, whether Success or Error.
     */
    private val _resetPasswordResult = MutableLiveData<Event<Result<ApiResult<BooleanModel>>>>()
    val resetPasswordEvent: LiveData<Event<Result<ApiResult<BooleanModel>>>>
        get() = _resetPasswordResult

    private val _signInUiModel = MutableStateFlow(SignInUiModel())
    val signInUiModel: StateFlow<SignInUiModel> = _signInUiModel.asStateFlow()

    private val _signUpUiModel = MutableStateFlow(SignUpUiModel())
    val signUpUiModel: StateFlow<SignUpUiModel> = _signUpUiModel.asStateFlow()

    /**
     * Idle means no terms or privacy document is requested. Loading, Error and Data follow the
     * regulation flow.
     */
    private val _signUpTermsUiState = MutableStateFlow<UIState<SignUpTermsUiModel>>(UIState.Idle)
    val signUpTermsUiState: StateFlow<UIState<SignUpTermsUiModel>> = _signUpTermsUiState.asStateFlow()

    /**
     * Kept apart from the UI state so retrySignUpRegulation can reuse the title the screen last
     * passed in.
     */
    private val _signUpRegulationTitle = MutableStateFlow("")
    val signUpRegulationTitle: StateFlow<String> = _signUpRegulationTitle.asStateFlow()

    /**
     * Remembers which regulation document was last requested; null until a load starts and again
     * after clearSignUpTermsAndConditions.
     */
    private var signUpRegulationType: String? = null
    /**
     * Handle for the running regulation load, so a new request or a clear can cancel it first.
     */
    private var signUpTermsJob: Job? = null

    fun initializeSignIn(email: String) {
        if (email.isBlank() || _signInUiModel.value.email.isNotBlank()) return
        _signInUiModel.update { currentState -> currentState.copy(email = email) }
    }

    /**
     * Clears the authentication error as well as the field error, because a server rejection no
     * longer applies once the email changes.
     */
    fun onSignInEmailChanged(email: String) {
        _signInUiModel.update { currentState ->
            currentState.copy(
                email = email,
                emailError = null,
                authenticationError = null,
            )
        }
    }

    fun onSignInPasswordChanged(password: String) {
        _signInUiModel.update { currentState ->
            currentState.copy(
                password = password,
                passwordError = null,
                authenticationError = null,
            )
        }
    }

    fun onSignInPasswordVisibilityClick() {
        _signInUiModel.update { currentState ->
            currentState.copy(isPasswordVisible = !currentState.isPasswordVisible)
        }
    }

    /**
     * Both strings are handed to the mapper, and its result becomes the authentication error. It
     * stays until the email or password is edited or the user submits again.
     */
    fun onSignInAuthenticationError(
        message: String,
        invalidCredentialsMessage: String,
    ) {
        _signInUiModel.update { currentState ->
            currentState.copy(
                authenticationError = SignInAuthenticationErrorMapper.map(
                    message = message,
                    invalidCredentialsMessage = invalidCredentialsMessage,
                ),
            )
        }
    }

    /**
     * Opens the sheet seeded with the trimmed sign-in email and wipes any earlier errors and
     * sent-confirmation from a previous opening.
     */
    fun onForgotPasswordClick() {
        _signInUiModel.update { currentState ->
            currentState.copy(
                isForgotPasswordSheetVisible = true,
                forgotPasswordEmail = currentState.email.trim(),
                forgotPasswordEmailError = null,
                forgotPasswordError = null,
                forgotPasswordSentEmail = null,
            )
        }
    }

    /**
     * Records the address that was just submitted as the sent email. Editing the field or
     * submitting again sets it back to null.
     */
    fun onForgotPasswordSuccess() {
        _signInUiModel.update { currentState ->
            currentState.copy(
                forgotPasswordEmailError = null,
                forgotPasswordError = null,
                forgotPasswordSentEmail = currentState.forgotPasswordEmail,
            )
        }
    }

    /**
     * Only hides the sheet; the email, errors and sent address stay in the model until it is next
     * opened.
     */
    fun onForgotPasswordDismiss() {
        _signInUiModel.update { currentState ->
            currentState.copy(isForgotPasswordSheetVisible = false)
        }
    }

    fun onForgotPasswordEmailChanged(email: String) {
        _signInUiModel.update { currentState ->
            currentState.copy(
                forgotPasswordEmail = email,
                forgotPasswordEmailError = null,
                forgotPasswordError = null,
                forgotPasswordSentEmail = null,
            )
        }
    }

    fun submitForgotPassword(invalidEmailMessage: String) {
        val email = _signInUiModel.value.forgotPasswordEmail.trim()
        val emailError = invalidEmailMessage.takeIf { email.isEmpty() || !EMAIL_PATTERN.matches(email) }

        _signInUiModel.update { currentState ->
            currentState.copy(
                forgotPasswordEmail = email,
                forgotPasswordEmailError = emailError,
                forgotPasswordError = null,
                forgotPasswordSentEmail = null,
            )
        }

        // Validation failure stops here; the error has already been written to the model above.
        if (emailError != null) return
        resetPassword(email)
    }

    /**
     * Shows a general sheet error and clears the field error, so only one message is visible at a
     * time.
     */
    fun onForgotPasswordError(message: String) {
        _signInUiModel.update { currentState ->
            currentState.copy(
                forgotPasswordEmailError = null,
                forgotPasswordError = message,
                forgotPasswordSentEmail = null,
            )
        }
    }

    fun onSignUpDisplayNameChanged(displayName: String) {
        _signUpUiModel.update { currentState ->
            currentState.copy(
                displayName = displayName,
                displayNameError = null,
            )
        }
    }

    fun onSignUpEmailChanged(email: String) {
        _signUpUiModel.update { currentState ->
            currentState.copy(
                email = email,
                emailError = null,
            )
        }
    }

    fun onSignUpPasswordChanged(password: String) {
        _signUpUiModel.update { currentState ->
            currentState.copy(
                password = password,
                passwordError = null,
            )
        }
    }

    fun onSignUpPasswordVisibilityClick() {
        _signUpUiModel.update { currentState ->
            currentState.copy(isPasswordVisible = !currentState.isPasswordVisible)
        }
    }

    /**
     * Accepting terms only sets the flag; submitSignUp checks it before any network call.
     */
    fun onSignUpTermsAcceptedChanged(isAccepted: Boolean) {
        _signUpUiModel.update { currentState ->
            currentState.copy(isTermsAccepted = isAccepted)
        }
    }

    /**
     * Unlike the email, the password is checked only for emptiness and is sent untrimmed. The
     * authentication error is cleared on every attempt, so a stale rejection never shows beside
     * new field errors.
     */
    fun submitSignIn(
        invalidEmailMessage: String,
        emptyPasswordMessage: String,
    ) {
        val currentState = _signInUiModel.value
        val email = currentState.email.trim()
        val emailError = invalidEmailMessage.takeIf { email.isEmpty() || !EMAIL_PATTERN.matches(email) }
        val passwordError = emptyPasswordMessage.takeIf { currentState.password.isEmpty() }

        _signInUiModel.update {
            it.copy(
                email = email,
                emailError = emailError,
                passwordError = passwordError,
                authenticationError = null,
            )
        }

        // Any field error cancels the request, and no loading signal is posted.
        if (emailError != null || passwordError != null) return
        signInWithEmailAndPassword(email, currentState.password)
    }

    /**
     * Display name and email are trimmed and validated, while the password is checked only for
     * emptiness. The validated copy is published in one assignment, so all three errors show
     * together.
     */
    fun submitSignUp(
        invalidDisplayNameMessage: String,
        invalidEmailMessage: String,
        emptyPasswordMessage: String,
    ) {
        val currentState = _signUpUiModel.value
        val displayName = currentState.displayName.trim()
        val email = currentState.email.trim()
        val displayNameError = invalidDisplayNameMessage.takeIf { displayName.isEmpty() }
        val emailError = invalidEmailMessage.takeIf { email.isEmpty() || !EMAIL_PATTERN.matches(email) }
        val passwordError = emptyPasswordMessage.takeIf { currentState.password.isEmpty() }
        val validatedState = currentState.copy(
            displayName = displayName,
            email = email,
            displayNameError = displayNameError,
            emailError = emailError,
            passwordError = passwordError,
        )

        _signUpUiModel.value = validatedState

        // The model's isPasswordValid and the terms checkbox can also block submission. This
        // method sets no error text for either, so the screen has to show those states from the
        // model itself.
        val canSubmit = displayNameError == null &&
            emailError == null &&
            passwordError == null &&
            validatedState.isPasswordValid &&
            validatedState.isTermsAccepted
        if (!canSubmit) return
        // The original untrimmed password goes on to registration, as in sign-in.
        checkSignUpEmailBeforeRegister(email, displayName, currentState.password)
    }

    /**
     * Public entry for ordinary login: terms are not auto-accepted, and results go to the login
     * events.
     */
    fun signInWithEmailAndPassword(email: String, password: String) {
        authenticateWithEmailAndPassword(email, password, autoAcceptedTerm = false, isRegistrationFlow = false)
    }

    /**
     * Shared email sign-in handler. isRegistrationFlow redirects every outcome to the registration
     * event, so the sign-up screen receives a single result for the whole chain. The analytics
     * user id is set only for a non-banned success and cleared on error or ban.
     */
    private fun authenticateWithEmailAndPassword(
        email: String,
        password: String,
        autoAcceptedTerm: Boolean,
        isRegistrationFlow: Boolean,
    ) {
        viewModelScope.launch {
            signInWithEmailPassword.invoke(
                SignInWithEmailPasswordParams(AuthenticationRequest(email, password), autoAcceptedTerm),
            ).collect { result ->
                when (result) {
                    Result.Loading -> _loadingDialogEvent.postValue(Event(true))
                    is Result.Error -> {
                        _loadingDialogEvent.postValue(Event(false))
                        // Clears any analytics identity left over from an earlier session when
                        // this sign-in fails.
                        FirebaseAnalytics.getInstance(Contextor.instance.context).setUserId(null)
                        if (isRegistrationFlow) {
                            _registerResultEvent.postValue(Event(Result.Error(result.throwable)))
                        } else {
                            _loginFailureEvent.postValue(Event(result.throwable))
                        }
                    }
                    is Result.Success -> {
                        val userInfoModel = result.data
                        _loadingDialogEvent.postValue(Event(false))
                        // A banned user counts as signed in by the use case but is not treated as
                        // a success here.
                        if (userInfoModel.isNotBan) {
                            FirebaseAnalytics.getInstance(Contextor.instance.context)
                                .setUserId(userInfoModel.userProfileModel.melnevexNumericId)

                            if (isRegistrationFlow) {
                                _registerResultEvent.postValue(Event(Result.Success(Unit)))
                            } else {
                                _loginSuccessEvent.postValue(Event(Unit))
                            }
                        } else {
                            FirebaseAnalytics.getInstance(Contextor.instance.context).setUserId(null)
                            if (isRegistrationFlow) {
                                // During registration a ban is turned into an error, since the
                                // registration event carries only Unit or a throwable.
                                _registerResultEvent.postValue(Event(Result.Error(IllegalStateException("Account suspended"))))
                            } else {
                                _loginUserBanEvent.postValue(Event(userInfoModel))
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Defaults connect automatically and report to the login events. Passing isRegistrationFlow
     * true routes every outcome to the registration event, following the same rules as email
     * sign-in.
     */
    fun signInWithFacebook(
        facebookId: String,
        accessToken: String,
        autoConnect: Boolean = true,
        isRegistrationFlow: Boolean = false,
    ) {
        viewModelScope.launch {
            signInWithFacebook.invoke(
                SignInWithFacebookUseCaseParams(
                    FacebookAuthentocationRequest(accessToken, facebookId),
                    autoConnect,
                    isRegistrationFlow,
                ),
            ).collect { result ->
                when (result) {
                    Result.Loading -> _loadingDialogEvent.postValue(Event(true))
                    is Result.Error -> {
                        _loadingDialogEvent.postValue(Event(false))
                        FirebaseAnalytics.getInstance(Contextor.instance.context).setUserId(null)
                        if (isRegistrationFlow) {
                            _registerResultEvent.postValue(Event(Result.Error(result.throwable)))
                        } else {
                            _loginFailureEvent.postValue(Event(result.throwable))
                        }
                    }
                    is Result.Success -> {
                        _loadingDialogEvent.postValue(Event(false))
                        val userInfoModel = result.data
                        if (userInfoModel.isNotBan) {
                            FirebaseAnalytics.getInstance(Contextor.instance.context)
                                .setUserId(userInfoModel.userProfileModel.melnevexNumericId)
                            if (isRegistrationFlow) {
                                _registerResultEvent.postValue(Event(Result.Success(Unit)))
                            } else {
                                _loginSuccessEvent.postValue(Event(Unit))
                            }
                        } else {
                            FirebaseAnalytics.getInstance(Contextor.instance.context).setUserId(null)
                            if (isRegistrationFlow) {
                                _registerResultEvent.postValue(Event(Result.Error(IllegalStateException("Account suspended"))))
                            } else {
                                _loginUserBanEvent.postValue(Event(userInfoModel))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Second step of the sign-up chain. On success it posts no false loading value, because the
     * sign-in it starts posts its own loading values and the final false.
     */
    fun registerAccount(email: String, userName: String, password: String) {
        viewModelScope.launch {
            registerAccount.invoke(
                RegisterAccountRequest(email, userName, password),
            ).collect { result ->
                when (result) {
                    Result.Loading -> _loadingDialogEvent.postValue(Event(true))
                    is Result.Error -> {
                        _loadingDialogEvent.postValue(Event(false))
                        _registerResultEvent.postValue(Event(Result.Error(result.throwable)))
                    }
                    is Result.Success -> {
                        // Sign in right after registering, accepting the terms automatically
                        authenticateWithEmailAndPassword(
                            email = email,
                            password = password,
                            autoAcceptedTerm = true,
                            isRegistrationFlow = true,
                        )
                    }
                }
            }
        }
    }

    /**
     * First step of the sign-up chain; registration starts only if the service reports the email
     * as allowed.
     */
    private fun checkSignUpEmailBeforeRegister(email: String, userName: String, password: String) {
        viewModelScope.launch {
            checkSignUpEmailUseCase.invoke(email).collect { result ->
                when (result) {
                    Result.Loading -> _loadingDialogEvent.postValue(Event(true))
                    is Result.Error -> {
                        _loadingDialogEvent.postValue(Event(false))
                        _registerResultEvent.postValue(Event(Result.Error(result.throwable)))
                    }
                    is Result.Success -> {
                        // When allowed, the dialog stays up and registerAccount carries on. A
                        // refusal is reported as an IllegalStateException on the registration
                        // event.
                        if (result.data.isAllowed) {
                            registerAccount(email, userName, password)
                        } else {
                            _loadingDialogEvent.postValue(Event(false))
                            _registerResultEvent.postValue(Event(Result.Error(IllegalStateException("Email is unavailable"))))
                        }
                    }
                }
            }
        }
    }

    fun loadSignUpTermsAndConditions(title: String) {
        loadSignUpRegulation(SIGN_UP_TERMS_TYPE, title)
    }

    fun loadSignUpPrivacyPolicy(title: String) {
        loadSignUpRegulation(SIGN_UP_PRIVACY_TYPE, title)
    }

    /**
     * Does nothing before any load or after a clear, because the stored type is null then.
     */
    fun retrySignUpRegulation() {
        val type = signUpRegulationType ?: return
        loadSignUpRegulation(type, _signUpRegulationTitle.value)
    }

    /**
     * Cancelling the old job first means a late result for the previous document cannot overwrite
     * the state for the new one. The type and title are stored before launching so a retry can
     * repeat the same request.
     */
    private fun loadSignUpRegulation(type: String, title: String) {
        signUpTermsJob?.cancel()
        signUpRegulationType = type
        _signUpRegulationTitle.value = title
        signUpTermsJob = viewModelScope.launch {
            getSignUpRegulationUseCase.invoke(type).collect { result ->
                _signUpTermsUiState.value = when (result) {
                    Result.Loading -> UIState.Loading
                    is Result.Error -> UIState.Error(result.throwable)
                    is Result.Success -> UIState.Data(
                        SignUpRegulationToUiMapper(title).map(result.data!!),
                    )
                }
            }
        }
    }

    /**
     * Returns the viewer to Idle and drops the stored type, so retrySignUpRegulation becomes a
     * no-op. The last title is kept.
     */
    fun clearSignUpTermsAndConditions() {
        signUpTermsJob?.cancel()
        signUpTermsJob = null
        signUpRegulationType = null
        _signUpTermsUiState.value = UIState.Idle
    }

    /**
     * Every non-Loading result hides the dialog and is forwarded whole. Updating the sheet after
     * the call is left to onForgotPasswordSuccess or onForgotPasswordError.
     */
    fun resetPassword(email: String) {
        viewModelScope.launch {
            resetPasswordUseCase.invoke(email).collect {
                if (it == Result.Loading) {
                    _loadingDialogEvent.postValue(Event(true))
                } else {
                    _loadingDialogEvent.postValue(Event(false))
                    _resetPasswordResult.postValue(Event(it))
                }
            }
        }
    }

    companion object {
        private const val SIGN_UP_TERMS_TYPE: String = "tun-terms-and-conditions"
        private const val SIGN_UP_PRIVACY_TYPE: String = "tun-privacy"
        private val EMAIL_PATTERN: Regex =
            Regex("^[\\w.\\-+]+@([\\w-]+\\.)+[A-Z]{2,}$", RegexOption.IGNORE_CASE)
    }
}
