/*
 * Fills MyInfoActivity's view fields from its layout and clears them again, following
 * ButterKnife's ViewBinder contract of bind and unbind. bind asks the Finder for each id in turn
 * and stores the cast view on target, and unbind writes null into the same 26 fields. Both methods
 * cover the same field list. A field added to one needs a matching line in the other, or it either
 * stays null or keeps its view after unbinding.
 */
package com.talvovia.patient.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvovia.patient.R;

public class MyInfoActivity$$ViewBinder<T extends com.talvovia.patient.activity.mine.MyInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries each found view from findRequiredView
    // to castView.
    View view;
    view = finder.findRequiredView(source, R.id.tvBack, "field 'tvBack'");
    // The quoted description passed to both calls is the only thing that names the field in a
    // failure message, so it has to be kept in step with the field name.
    target.tvBack = finder.castView(view, R.id.tvBack, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tvHead, "field 'tvHead'");
    target.tvHead = finder.castView(view, R.id.tvHead, "field 'tvHead'");
    view = finder.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.ivAvatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.etDoctorName, "field 'etDoctorName'");
    target.etDoctorName = finder.castView(view, R.id.etDoctorName, "field 'etDoctorName'");
    view = finder.findRequiredView(source, R.id.rbman, "field 'rbman'");
    target.rbman = finder.castView(view, R.id.rbman, "field 'rbman'");
    view = finder.findRequiredView(source, R.id.rbwoman, "field 'rbwoman'");
    target.rbwoman = finder.castView(view, R.id.rbwoman, "field 'rbwoman'");
    view = finder.findRequiredView(source, R.id.tvNationality, "field 'tvNationality'");
    target.tvNationality = finder.castView(view, R.id.tvNationality, "field 'tvNationality'");
    view = finder.findRequiredView(source, R.id.tvBirthday, "field 'tvBirthday'");
    target.tvBirthday = finder.castView(view, R.id.tvBirthday, "field 'tvBirthday'");
    view = finder.findRequiredView(source, R.id.etSchool, "field 'etSchool'");
    target.etSchool = finder.castView(view, R.id.etSchool, "field 'etSchool'");
    view = finder.findRequiredView(source, R.id.etDegree, "field 'etDegree'");
    target.etDegree = finder.castView(view, R.id.etDegree, "field 'etDegree'");
    view = finder.findRequiredView(source, R.id.tvGraduateDate, "field 'tvGraduateDate'");
    target.tvGraduateDate = finder.castView(view, R.id.tvGraduateDate, "field 'tvGraduateDate'");
    view = finder.findRequiredView(source, R.id.etMajor, "field 'etMajor'");
    target.etMajor = finder.castView(view, R.id.etMajor, "field 'etMajor'");
    view = finder.findRequiredView(source, R.id.etMajorOne, "field 'etMajorOne'");
    target.etMajorOne = finder.castView(view, R.id.etMajorOne, "field 'etMajorOne'");
    view = finder.findRequiredView(source, R.id.etEduCode, "field 'etEduCode'");
    target.etEduCode = finder.castView(view, R.id.etEduCode, "field 'etEduCode'");
    view = finder.findRequiredView(source, R.id.etMajorTwo, "field 'etMajorTwo'");
    target.etMajorTwo = finder.castView(view, R.id.etMajorTwo, "field 'etMajorTwo'");
    view = finder.findRequiredView(source, R.id.etHospital, "field 'etHospital'");
    target.etHospital = finder.castView(view, R.id.etHospital, "field 'etHospital'");
    view = finder.findRequiredView(source, R.id.etDepartment, "field 'etDepartment'");
    target.etDepartment = finder.castView(view, R.id.etDepartment, "field 'etDepartment'");
    view = finder.findRequiredView(source, R.id.etTypeJob, "field 'etTypeJob'");
    target.etTypeJob = finder.castView(view, R.id.etTypeJob, "field 'etTypeJob'");
    view = finder.findRequiredView(source, R.id.etScopePractice, "field 'etScopePractice'");
    target.etScopePractice = finder.castView(view, R.id.etScopePractice, "field 'etScopePractice'");
    view = finder.findRequiredView(source, R.id.etLevel, "field 'etLevel'");
    target.etLevel = finder.castView(view, R.id.etLevel, "field 'etLevel'");
    view = finder.findRequiredView(source, R.id.etProfessionalTitles, "field 'etProfessionalTitles'");
    target.etProfessionalTitles = finder.castView(view, R.id.etProfessionalTitles, "field 'etProfessionalTitles'");
    view = finder.findRequiredView(source, R.id.etPhysicianTitles, "field 'etPhysicianTitles'");
    target.etPhysicianTitles = finder.castView(view, R.id.etPhysicianTitles, "field 'etPhysicianTitles'");
    view = finder.findRequiredView(source, R.id.etPracticeCode, "field 'etPracticeCode'");
    target.etPracticeCode = finder.castView(view, R.id.etPracticeCode, "field 'etPracticeCode'");
    view = finder.findRequiredView(source, R.id.etDoctorCode, "field 'etDoctorCode'");
    target.etDoctorCode = finder.castView(view, R.id.etDoctorCode, "field 'etDoctorCode'");
    view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.etCode, "field 'etCode'");
    // tvSubmit is the last required lookup, so it is assigned only if every id above was found and
    // cast.
    view = finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit'");
    target.tvSubmit = finder.castView(view, R.id.tvSubmit, "field 'tvSubmit'");
  }

  @Override
  public void unbind(T target) {
    target.tvBack = null;
    target.tvHead = null;
    target.ivAvatar = null;
    target.etDoctorName = null;
    target.rbman = null;
    target.rbwoman = null;
    target.tvNationality = null;
    target.tvBirthday = null;
    target.etSchool = null;
    target.etDegree = null;
    target.tvGraduateDate = null;
    target.etMajor = null;
    target.etMajorOne = null;
    target.etEduCode = null;
    target.etMajorTwo = null;
    target.etHospital = null;
    target.etDepartment = null;
    target.etTypeJob = null;
    target.etScopePractice = null;
    target.etLevel = null;
    target.etProfessionalTitles = null;
    target.etPhysicianTitles = null;
    target.etPracticeCode = null;
    target.etDoctorCode = null;
    target.etCode = null;
    target.tvSubmit = null;
  }
}
