/*
 * Runs the code-entry screen of phone verification. It filters the typed code to at most six
 * digits and pushes each valid value to a PhoneVerificationViewModel shared across the activity.
 * The continue button adds the "+1" prefix to the current phone and asks the view model to verify
 * the code and send the lead data. Results come back only through observed LiveData: uiState
 * drives loading, error and enablement, and navigationEvents either returns to step 5 or marks the
 * lead form done and opens ContainerActivity. The view binding is usable only between onCreateView
 * and onDestroyView.
 */
package com.daltevex.connectedinvestors.leadform.phoneverification.steps

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.daltevex.connectedinvestors.R
import com.daltevex.connectedinvestors.common.ContainerActivity
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger
import com.daltevex.connectedinvestors.databinding.FragmentStep6Binding
import com.daltevex.connectedinvestors.leadform.LeadFormDataManager
import com.daltevex.connectedinvestors.leadform.phoneverification.PhoneVerificationViewModel
import com.daltevex.connectedinvestors.utils.PreferencesManager
import com.daltevex.connectedinvestors.utils.SecureLog

/**
 * Fragment para la sexta pantalla: Verificación de código.
 * Permite al usuario ingresar el código de verificación de 6 dígitos.
 */
class Step6Fragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep the view
     * hierarchy after its view is gone.
     */
    private var _binding: FragmentStep6Binding? = null
    /**
     * Throws a NullPointerException if used outside the onCreateView to onDestroyView window.
     */
    private val binding get() = _binding!!
    
    /**
     * Scoped to the activity, so earlier step fragments in the same activity see the same
     * instance, including the currentPhone read here.
     */
    private val phoneVerificationViewModel: PhoneVerificationViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root is not attached to the container, because the fragment manager adds the
        // returned view itself.
        _binding = FragmentStep6Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        setupToolbar()
        setupCodeInput()
        setupClickListeners()
        // LiveData delivers its latest value once the view lifecycle starts, so updateUI first
        // runs with whatever text the field already holds.
        observeViewModel()
        showDataSummary()
    }

    private fun setupToolbar() {
        binding.toolbar.toolbarTitle.setText(R.string.verify_phone_number)
        
        binding.toolbar.toolbarIcon.setOnClickListener {
            CrashlyticsLogger.logUserAction("Step6Fragment back button clicked")
            // The back icon does not navigate itself; the view model emits NavigateBack, and the
            // observer below turns it into the step 5 action.
            phoneVerificationViewModel.onNavigateBack()
        }
    }

    private fun setupCodeInput() {
        // Configurar el campo de código para permitir entrada manual
        binding.codeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            
            // Example: typing "12a" fails the digit check, so the field is reset to "12". That
            // setText fires this callback again with "12", which passes and reaches the view
            // model. A pasted "1234567" becomes "123456" the same way.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val code = s?.toString() ?: ""
                
                // Limitar a 6 dígitos y solo números
                if (code.length <= 6 && code.all { it.isDigit() }) {
                    // Every valid partial value, including the empty string, is sent, not just
                    // complete codes.
                    phoneVerificationViewModel.updateVerificationCode(code)
                    
                    // Limpiar error si el código es válido
                    if (code.length == 6) {
                        // Only a complete code hides the label here; a shorter valid entry leaves
                        // an existing error visible.
                        binding.errorLabel.visibility = View.GONE
                    }
                } else {
                    // Si no cumple con las reglas, mantener solo los números válidos
                    val validCode = code.filter { it.isDigit() }.take(6)
                    binding.codeInput.setText(validCode)
                    // Moves the cursor to the end, since setText would otherwise leave it at the
                    // start.
                    binding.codeInput.setSelection(validCode.length)
                }
            }
            
            override fun afterTextChanged(s: Editable?) {}
        })
        
        // Configurar IME para manejar el botón "Done"
        binding.codeInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_DONE) {
                val code = binding.codeInput.text.toString()
                // Only the length is checked here; the continue listener checks the digits again.
                if (code.length == 6) {
                    binding.continueButton.performClick()
                } else {
                    showCodeValidationError()
                }
                // Returning true consumes Done; returning false for other actions leaves them to
                // the system.
                true
            } else {
                false
            }
        }
    }

    private fun setupClickListeners() {
        binding.continueButton.setOnClickListener {
            CrashlyticsLogger.logUserAction("Step6Fragment continue button clicked")

            val code = binding.codeInput.text.toString()
            // Falls back to an empty phone when uiState has no value yet, which would send just
            // "+1".
            val phone = phoneVerificationViewModel.uiState.value?.currentPhone ?: ""

            // Validar que el código tenga exactamente 6 dígitos
            if (code.length == 6 && code.all { it.isDigit() }) {
                showFinalDataSummary()
                // Example: a currentPhone of "5551234567" becomes "+15551234567"; the prefix
                // assumes the stored phone has no country code.
                val fullPhoneNumber = "+1$phone"
                SecureLog.d("Step6Fragment", "Sending verification request - Phone: $fullPhoneNumber, Code: ******")
                SecureLog.d("Step6Fragment", "Expected success response: status='verified' AND boberdoo.status='sent'")

                // Verifica el código y envía los datos del lead
                phoneVerificationViewModel.verifyCodeWithLeadData(fullPhoneNumber, code)
            } else {
                showCodeValidationError()
            }
        }
        
        // Asks for a new code by the method chosen on step 5.
        binding.resendLabel.setOnClickListener {
            CrashlyticsLogger.logUserAction("Step6Fragment resend code clicked")
            println("Resend code requested")
            phoneVerificationViewModel.onResendCode(requireContext())
        }
    }

    private fun observeViewModel() {
        // The continue button's enabled state is computed only in updateUI, so it changes only
        // when uiState emits; the text watcher never sets isEnabled.
        phoneVerificationViewModel.uiState.observe(viewLifecycleOwner) { state ->
            updateUI(state)
        }
        
        phoneVerificationViewModel.navigationEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                is PhoneVerificationViewModel.NavigationEvent.NavigateBack -> {
                    // Uses a navigation-graph action id rather than popping the back stack.
                    findNavController().navigate(R.id.action_step6_to_step5)
                }
                is PhoneVerificationViewModel.NavigationEvent.NavigateToNextStep -> {
                    // Marcar el lead form como completado para que no vuelva a aparecer
                    val context = requireContext()
                    // Written before goToHome finishes the activity, so the flag is stored before
                    // this screen goes away.
                    PreferencesManager.setLeadFormCompleted(context, true)
                    
                    SecureLog.d("Step6Fragment", "Verification successful with status=verified and boberdoo.status=sent, lead form marked as completed, navigating to home")
                    goToHome()
                }
                else -> {}
            }
        }
    }

    private fun updateUI(state: PhoneVerificationViewModel.PhoneVerificationUiState) {
        // Validar el código actual
        val code = binding.codeInput.text.toString()
        // Validity comes from the field's text, not from the state, which matches the rule the
        // continue button checks.
        val isCodeValid = code.length == 6 && code.all { it.isDigit() }
        
        // Habilitar el botón de continuar solo si el código es válido
        binding.continueButton.isEnabled = isCodeValid && !state.isLoading
        
        // Mostrar loading si es necesario
        binding.progressBar.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        
        // Mostrar error si existe
        if (state.showCodeError && !state.errorMessage.isNullOrEmpty()) {
            // The label shows only when showCodeError is set and a message exists; otherwise the
            // else branch hides it.
            binding.errorLabel.visibility = View.VISIBLE
            binding.errorLabel.text = state.errorMessage
            // The red tint marks the field while an error is shown. Removing the tint list clears
            // it again.
            binding.codeInput.backgroundTintList = ContextCompat.getColorStateList(requireContext(), android.R.color.holo_red_light)
        } else {
            // This also clears a local error from showCodeValidationError whenever a state without
            // an error arrives.
            binding.errorLabel.visibility = View.GONE
            binding.codeInput.backgroundTintList = null
        }
        
        // Actualizar apariencia del botón
        updateButtonAppearance(isCodeValid && !state.isLoading)
        
        // Actualizar el estado del resend label
        updateResendLabel(state.isLoading)
    }

    private fun updateButtonAppearance(isEnabled: Boolean) {
        // The button is dimmed to 0.6 while it cannot be used, including during loading.
        binding.continueButton.alpha = if (isEnabled) 1.0f else 0.6f
    }

    private fun updateResendLabel(isLoading: Boolean) {
        binding.resendLabel.isEnabled = !isLoading
        binding.resendLabel.alpha = if (isLoading) 0.6f else 1.0f
        // The code field is disabled during loading too, so the code cannot change while a request
        // is running.
        binding.codeInput.isEnabled = !isLoading
    }

    private fun showDataSummary() {
        // Reads the shared form data filled in by earlier steps; it is used only for debug logging
        // and changes nothing on screen.
        val formData = LeadFormDataManager.currentData
        
        SecureLog.d("Step6Fragment", "=== RESUMEN DE DATOS RECOLECTADOS ===")
        SecureLog.d("Step6Fragment", "Raw formData object: $formData")
        SecureLog.d("Step6Fragment", "Property ID raw value: ${formData.propertyId}")
        SecureLog.d("Step6Fragment", "Property ID type: ${formData.propertyId?.javaClass?.simpleName}")
        SecureLog.d("Step6Fragment", "Nombre: ${formData.firstName}")
        SecureLog.d("Step6Fragment", "Apellido: ${formData.lastName}")
        SecureLog.d("Step6Fragment", "Email: ${formData.email}")
        SecureLog.d("Step6Fragment", "Device ID: ${formData.deviceId}")
        SecureLog.d("Step6Fragment", "Areas ID: ${formData.areasId}")
        SecureLog.d("Step6Fragment", "Property ID: ${formData.propertyId}")
        SecureLog.d("Step6Fragment", "Dirección: ${formData.addressLine1}")
        SecureLog.d("Step6Fragment", "Ciudad: ${formData.city}")
        SecureLog.d("Step6Fragment", "Estado: ${formData.state}")
        SecureLog.d("Step6Fragment", "ZIP: ${formData.zip}")
        SecureLog.d("Step6Fragment", "Nivel de experiencia: ${formData.experienceLevel}")
        SecureLog.d("Step6Fragment", "=====================================")
    }
    
    private fun showFinalDataSummary() {
        SecureLog.d("Step6Fragment", "=== DATOS FINALES PARA ENVIAR AL BACKEND ===")
        // Logs the lead data in the same JSON and map forms built for the request.
        SecureLog.d("Step6Fragment", LeadFormDataManager.toJsonString())
        SecureLog.d("Step6Fragment", "============================================")
        
        // También mostrar el mapa para la API
        val apiMap = LeadFormDataManager.toMap()
        SecureLog.d("Step6Fragment", "Map para API: $apiMap")
    }

    private fun showCodeValidationError() {
        binding.errorLabel.visibility = View.VISIBLE
        // This error is set directly on the views and never goes into uiState, so the next state
        // emission without an error hides it again.
        binding.errorLabel.text = "El código de verificación debe tener exactamente 6 dígitos"
        binding.codeInput.backgroundTintList = ContextCompat.getColorStateList(requireContext(), android.R.color.holo_red_light)
    }

    private fun goToHome() {
        // Navegar a ContainerActivity (home)
        val intent = Intent(requireContext(), ContainerActivity::class.java)
        // Home opens before this activity finishes, so pressing back on home does not return to
        // the lead form.
        startActivity(intent)
        
        // Cerrar la activity del lead form
        requireActivity().finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the field makes any later use of binding fail right away instead of touching a
        // destroyed view.
        _binding = null
    }
}
