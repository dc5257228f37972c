// The page's calls to the app (the Cordova bridge: service, action, arguments).
function show(id) {
    return function (answer) {
        document.getElementById(id).textContent = typeof answer === 'string' ? answer : JSON.stringify(answer);
    };
}
function whoAmI() {
    cordova.exec(show('who'), show('who'), 'MideaUserPlugin', 'getUser', []);
}
function pickDay() {
    cordova.exec(show('result'), show('result'), 'DateWheelPlugin', 'showDatePicker', [{mode: 'date', date: '-1/-1/-1/-1/-1', minDate: Date.now(), maxDate: Date.now() + 90 * 86400000}]);
}
function pickApprover() {
    cordova.exec(show('result'), show('result'), 'MideaUserPlugin', 'orgChoose', []);
}
function askInChat() {
    cordova.exec(show('result'), show('result'), 'MideaCommonPlugin', 'createDisscuss', [['Leave planning'], ['bob'], ['']]);
}
